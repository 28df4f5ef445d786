/*
 * Reads and writes rows of the categorias table through the SQLite database that DBhelper
 * provides. Callers build the DAO with a Context, call open() before any read or write, and call
 * close() afterwards. Removal is soft: deletar sets mostrar to 0, and both readers return only
 * rows with mostrar = 1, either copied into Categorias objects or as a live Cursor.
 */
package net.fenrerel.contasmensais.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;
import java.util.ArrayList;

import net.fenrerel.contasmensais.databases.DBhelper;
import net.fenrerel.contasmensais.entidades.Categorias;

public class CategoriasDAO implements Serializable {

	private SQLiteDatabase database;
	private DBhelper dbhelper;
	private final Context ourcontext;
	private ArrayList<Categorias> list;

	public CategoriasDAO(Context context) {
		ourcontext = context;
	}

	/**
	 * Each call builds a new DBhelper and writable database; every other method uses the database
	 * field, so it is null until open() runs.
	 */
	public CategoriasDAO open() throws SQLException {
		dbhelper = new DBhelper(ourcontext);
		database = dbhelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbhelper.close();
	}

	/**
	 * Returns true whenever insert throws no SQLException; the row id that insert returns is not
	 * checked.
	 */
	public boolean add(Categorias c) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("descricao_categoria", c.getDescricao_categoria());
			database.insert("categorias", null, cv);
			result = true;
		} catch (SQLException ex) {
		}
		return result;
	}

	public boolean update(Categorias c) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("descricao_categoria", c.getDescricao_categoria());
			database.update("categorias", cv, "_id = " + c.getId_categoria(),
					null);
			result = true;
		} catch (SQLException ex) {
		}
		return result;
	}

	/**
	 * Hides the row rather than deleting it, so it drops out of getList and cursorCategorias but
	 * stays in the table.
	 */
	public boolean deletar(Categorias c) {
		boolean result = false;
		try {
			ContentValues cv = new ContentValues();
			cv.put("mostrar", 0);
			database.update("categorias",cv,  "_id = " + c.getId_categoria() , null);
			result = true;
		} catch (SQLException ex) {
			System.err.println("Erro: "+ex);
		}
		return result;
	}

	public ArrayList<Categorias> getList() {

		try {
			Cursor cursor = database.rawQuery( "SELECT _id, descricao_categoria FROM "
							+ "categorias WHERE mostrar = 1 " , null);
			// The list field is replaced only once the query succeeds, so a thrown query returns
			// the previous list, or null on the first call.
			list = new ArrayList<Categorias>();
			if (cursor != null) {
				while (cursor.moveToNext()) {
					Categorias cat = new Categorias();
					cat.setId_categoria(cursor.getInt(cursor.getColumnIndex("_id")));
					cat.setDescricao_categoria(cursor.getString(cursor.getColumnIndex("descricao_categoria")));
					list.add(cat);
				}
				cursor.close();
			}
		} catch (SQLException ex){
			System.out.println(ex);
		}
		return list;


	}

	public void setList(ArrayList<Categorias> list) {
		this.list = list;
	}

	/**
	 * The caller owns the returned Cursor and must close it; it is null if the query threw, and
	 * its rows run from the highest _id down.
	 */
	public Cursor cursorCategorias() {
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("SELECT _id,descricao_categoria FROM categorias WHERE mostrar = 1 ORDER BY _id DESC",null);

			if(cursor!=null)
				cursor.moveToFirst();

		} catch (SQLException ex) {
			System.out.println("error: "+ex);
		}
		return cursor;
	}

}
