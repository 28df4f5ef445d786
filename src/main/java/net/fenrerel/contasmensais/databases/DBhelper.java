package net.fenrerel.contasmensais.databases;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens dbcontas.db, the file that GerarBackup copies, and creates the tables that the DAOs read
 * and write. Rows are hidden with mostrar = 0, so mostrar starts at 1; flag starts at 1 too, since
 * add() leaves it to the table. ferramentas holds its one settings row from the start, because
 * FerramentasDAO only updates it.
 */
public class DBhelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "dbcontas.db";
	private static final int DATABASE_VERSION = 1;

	public DBhelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE categorias (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "descricao_categoria TEXT, mostrar INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE lancamentos (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "descricao_lancamento TEXT, valor_lancamento REAL, "
				+ "dia_referencia INTEGER, mes_referencia INTEGER, ano_referencia INTEGER, "
				+ "hora_referencia INTEGER, minuto_referencia INTEGER, segundo_referencia INTEGER, "
				+ "id_categoria_fk INTEGER, notificado INTEGER, "
				+ "flag INTEGER DEFAULT 1, mostrar INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE valores (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "id_lancamento_fk INTEGER, data_valor TEXT, valor REAL)");
		db.execSQL("CREATE TABLE ferramentas (login TEXT, email TEXT, nome TEXT, senha TEXT, "
				+ "imagem BLOB, imagembg BLOB)");
		db.execSQL("INSERT INTO ferramentas DEFAULT VALUES");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
