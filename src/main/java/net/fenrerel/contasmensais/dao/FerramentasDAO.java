/*
 * Writes and reads the ferramentas table, whose text columns and two image columns are updated by
 * separate methods and read back together by listar(). open() must run before any other call,
 * since every method uses the database it sets, and close() releases the helper.
 */
package net.fenrerel.contasmensais.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

import net.fenrerel.contasmensais.databases.DBhelper;
import net.fenrerel.contasmensais.entidades.Ferramentas;

public class FerramentasDAO implements Serializable {

	private SQLiteDatabase database;
	private DBhelper dbhelper;
	private final Context ourcontext;
	
	public FerramentasDAO(Context context) {
		ourcontext = context;
	}

	public FerramentasDAO open() throws SQLException {
		dbhelper = new DBhelper(ourcontext);
		database = dbhelper.getWritableDatabase();
		return this;

	}

	public void close() {
		dbhelper.close();
	}

	public boolean updateWithoutImages(Ferramentas c) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("nome", c.getNome());
			cv.put("login", c.getLogin());
			cv.put("email", c.getEmail());
			cv.put("senha", c.getSenha());
			// A null where clause updates every row; the image columns keep their values because
			// they are not in the ContentValues.
			database.update("ferramentas", cv, null, null);

			result = true;
		} catch (SQLException ex) {
		}
		return result;
	}

	public boolean updateFoto(Ferramentas c) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("imagem", c.getImage());
			// Also unfiltered, so every row of ferramentas gets the new imagem; updateBackground
			// does the same for imagembg.
			database.update("ferramentas", cv, null, null);

			result = true;
		} catch (SQLException ex) {
		}
		return result;
	}

	public boolean updateBackground(Ferramentas c) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("imagembg", c.getBg());
			database.update("ferramentas", cv, null, null);

			result = true;
		} catch (SQLException ex) {
		}
		return result;
	}

	/**
	 * Returns the cursor already moved to its first row, or null if the query threw; the caller
	 * must close it.
	 */
	public Cursor listar() {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(
					"SELECT login, email, nome, senha, imagem, imagembg FROM ferramentas",
					null);

			if (cursor != null) {
				cursor.moveToFirst();
			}

		} catch (SQLException ex) {
			System.out.println("error: " + ex);
		}
		return cursor;
	}
}
