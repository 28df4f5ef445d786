/*
 * Inserts, updates and deletes rows of the valores table, each tied to a lancamento through
 * id_lancamento_fk and holding a data_valor and a valor. open() must run first to set the database
 * every method uses.
 */
package net.fenrerel.contasmensais.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

import net.fenrerel.contasmensais.databases.DBhelper;
import net.fenrerel.contasmensais.entidades.Valores;

public class ValoresDAO implements Serializable {

	private SQLiteDatabase database;
	private DBhelper dbhelper;
	private final Context ourcontext;

	public ValoresDAO(Context context) {
		ourcontext = context;
	}

	public ValoresDAO open() throws SQLException {
		dbhelper = new DBhelper(ourcontext);
		database = dbhelper.getWritableDatabase();
		return this;

	}

	/**
	 * Closes the helper from open(); the DAO needs open() again before reuse.
	 */
	public void close() {
		dbhelper.close();
	}

	public boolean add(Valores v) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("id_lancamento_fk", v.getId_lancamento_fk());
			cv.put("data_valor", v.getData_valor());
			cv.put("valor", v.getValor());
			// insert gives -1 when the row is not written.
			result = database.insert("valores", null, cv) != -1;
		} catch (SQLException ex) {
		}
		return result;
	}
	
	/**
	 * Rewrites all three columns of the row whose _id equals getId_valor(); returns true unless an
	 * SQLException is thrown, even when no row matches.
	 */
	public boolean update(Valores v) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("id_lancamento_fk", v.getId_lancamento_fk());
			cv.put("data_valor", v.getData_valor());
			cv.put("valor", v.getValor());
			database.update("valores", cv, "_id = " + v.getId_valor(), null);

			result = true;
		} catch (SQLException ex) {
		}
		return result;
	}

	/**
	 * Unlike deletar in the other DAOs, this removes the row from the table instead of setting
	 * mostrar.
	 */
	public boolean deletar(Valores v) {
		boolean result = false;
		try {
			database.delete("valores", "_id = " + v.getId_valor(), null);
			result = true;
		} catch (SQLException ex) {
			System.err.println("Erro: " + ex);
		}
		return result;
	}	
}
