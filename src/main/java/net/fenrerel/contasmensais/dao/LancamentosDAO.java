/*
 * Manages the lancamentos table: adding and editing entries with their date, time, value and
 * category, switching the flag and notificado columns, soft-deleting through mostrar, and reading
 * rows back joined with their category description. open() must be called first, since every
 * method uses the database it creates, and close() releases the DBhelper. getProximoEvento picks
 * the single earliest row that is visible, flagged and notified, so notificar, naoNotificar,
 * setFlagOn, setFlagOff and deletar all decide which row it can return. The write methods return
 * true unless an SQLException is thrown.
 */
package net.fenrerel.contasmensais.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import net.fenrerel.contasmensais.databases.DBhelper;
import net.fenrerel.contasmensais.entidades.Lancamentos;

public class LancamentosDAO implements Serializable {

    /**
     * Log tag shared by the warning and error logs below.
     */
    private static final String TAG = "contasmensais";
    private SQLiteDatabase database;
    private DBhelper dbhelper;
    private final Context ourcontext;
    /**
     * Holds the result of the latest getList call, or whatever setList stored; getList replaces it
     * on each query that runs.
     */
    private ArrayList<Lancamentos> list;


    public LancamentosDAO(final Context context) {
        ourcontext = context;
    }

    /**
     * Creates a fresh DBhelper on each call and keeps its writable database for all later methods;
     * before this runs, database is null.
     */
    public LancamentosDAO open() throws SQLException {
        dbhelper = new DBhelper(ourcontext);
        database = dbhelper.getWritableDatabase();
        return this;

    }

    /**
     * Closes the helper opened by open(); the DAO must be opened again before further use.
     */
    public void close() {
        dbhelper.close();
    }


    //Traz somente o proximo evento a ocorrer
    public Lancamentos getProximoEvento() {

        // Returned as is when no row matches, so callers get an entity with no fields set rather
        // than null.
        Lancamentos lanc = new Lancamentos();

        try {
            // Sorting year, month, day, hour and minute ascending with LIMIT 1 keeps the earliest
            // row: for example year 1, month 12 comes before year 2, month 1, because year is
            // compared first. Only rows that are visible (mostrar = 1), flagged (flag = 1) and
            // notified (notificado = 1) qualify. The LEFT JOIN keeps entries with no matching
            // category, whose descricao_categoria comes back as SQL NULL.
            Cursor cursor = database
                            .rawQuery(
                                    "SELECT  l._id, l.descricao_lancamento, l.valor_lancamento, l.mes_referencia, l.ano_referencia, l.dia_referencia, l.hora_referencia, l.minuto_referencia, l.segundo_referencia, l.flag, l.notificado, c.descricao_categoria "
                                                    +
                                                    "FROM lancamentos l  "
                                                    +
                                                    "LEFT JOIN categorias c ON l.id_categoria_fk = c._id "
                                                    +
                                                    "WHERE "
                                                    +
                                                    " l.mostrar = 1 " +
                                                    "AND  l.flag = 1 " +
                                                    "AND  l.notificado = 1 "
                                                    +
                                                    " ORDER BY l.notificado DESC, l.ano_referencia ASC, l.mes_referencia ASC, l.dia_referencia ASC, l.hora_referencia ASC "
                                                    + ", l.minuto_referencia ASC "
                                                    + " LIMIT 1 ", null);

            if (cursor != null) {
                // With LIMIT 1 the loop body runs at most once, filling lanc from that single row.
                while (cursor.moveToNext()) {

                    lanc.setId_lancamento(cursor.getInt(cursor
                            .getColumnIndex("_id")));
                    lanc.setDescricao_lancamento(cursor.getString(cursor
                            .getColumnIndex("descricao_lancamento")));

                    lanc.setValor(cursor.getFloat(cursor
                            .getColumnIndex("valor_lancamento")));

                    // Horário
                    lanc.setHora_referencia(cursor.getInt(cursor
                            .getColumnIndex("hora_referencia")));

                    lanc.setMinuto_referencia(cursor.getInt(cursor
                            .getColumnIndex("minuto_referencia")));

                    lanc.setSegundo_referencia(cursor.getInt(cursor
                            .getColumnIndex("segundo_referencia")));

                    // Data
                    lanc.setDia_referencia(cursor.getInt(cursor
                            .getColumnIndex("dia_referencia")));

                    lanc.setAno_referencia(cursor.getInt(cursor
                            .getColumnIndex("ano_referencia")));

                    lanc.setMes_referencia(cursor.getInt(cursor
                            .getColumnIndex("mes_referencia")));

                    // nome da categoria
                    lanc.setDescricao_categoria(cursor.getString(cursor
                            .getColumnIndex("descricao_categoria")));

                    // Ajusta o Status
                    lanc.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));

                    // Ajusta a notificação
                    // Only a stored 1 counts as notified; 0 or any other value reads as false.
                    lanc.setNotificado(cursor.getInt(cursor.getColumnIndex("notificado")) == 1);

                }
                cursor.close();
            }
        } catch (SQLException ex) {
            // A failed query is only logged; lanc is still returned, either empty or partly
            // filled.
            Log.w(TAG, "erro");
        }
        return lanc;
    }

    // Metodo que adiciona um evento
    public boolean add(final Lancamentos l) {
        // Result turns true once insert returns without an SQLException; the returned row id is
        // not checked.
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("descricao_lancamento", l.getDescricao_lancamento());

            // Data
            cv.put("ano_referencia", l.getAno_referencia());
            cv.put("mes_referencia", l.getMes_referencia());
            cv.put("dia_referencia", l.getDia_referencia());

            // Hora
            cv.put("hora_referencia", l.getHora_referencia());
            cv.put("minuto_referencia", l.getMinuto_referencia());
            // Seconds are always stored as 0, whatever the entity holds, so events keep only
            // minute precision.
            cv.put("segundo_referencia", 0);

            // Notificar
            cv.put("notificado", l.getNotificado());

            // Categoria
            cv.put("id_categoria_fk", l.getId_categoria_fk());

            // Valor
            cv.put("valor_lancamento", l.getValor());
            // flag and mostrar are not put, so a new row gets the table's own values for them;
            // getList and getProximoEvento need mostrar = 1 to show it.
            database.insert("lancamentos", null, cv);

            result = true;
        } catch (SQLException ex) {

        }
        return result;
    }

    /**
     * Rewrites every editable column of the row whose _id equals getId_lancamento(); flag and
     * mostrar keep their stored values.
     */
    public boolean update(final Lancamentos l) {
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("descricao_lancamento", l.getDescricao_lancamento());

            // Data
            cv.put("ano_referencia", l.getAno_referencia());
            cv.put("mes_referencia", l.getMes_referencia());
            cv.put("dia_referencia", l.getDia_referencia());

            // Hora
            cv.put("hora_referencia", l.getHora_referencia());
            cv.put("minuto_referencia", l.getMinuto_referencia());
            // Seconds are reset to 0 here too, matching add.
            cv.put("segundo_referencia", 0);

            // Notificar
            cv.put("notificado", l.getNotificado());

            // Categoria
            cv.put("id_categoria_fk", l.getId_categoria_fk());

            // Valor
            cv.put("valor_lancamento", l.getValor());

            // True is returned even when no row has that _id, since the count that update returns
            // is not read.
            database.update("lancamentos", cv,
                    "_id = " + l.getId_lancamento(), null);
            result = true;
        } catch (SQLException ex) {
        }
        return result;
    }

    /**
     * Sets notificado to 1 for the given _id, which makes the row eligible for getProximoEvento
     * and sorts it first in getList.
     */
    public boolean notificar(final Integer id) {
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("notificado", 1);
            database.update("lancamentos", cv, "_id = " + id, null);
            result = true;
        } catch (SQLException ex) {
        }
        return result;
    }

    /**
     * Sets notificado to 0, so the row can no longer be chosen by getProximoEvento and sorts after
     * notified rows in getList.
     */
    public boolean naoNotificar(final Integer id) {
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("notificado", 0);
            database.update("lancamentos", cv, "_id = " + id, null);
            result = true;
        } catch (SQLException ex) {
        }
        return result;
    }

    /**
     * flag = 1 is the other condition getProximoEvento requires, alongside notificado = 1 and
     * mostrar = 1.
     */
    public boolean setFlagOn(final Lancamentos l) {
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("flag", 1);
            database.update("lancamentos", cv,
                    "_id = " + l.getId_lancamento(), null);
            result = true;
        } catch (SQLException ex) {
        }
        return result;
    }

    /**
     * Clearing flag keeps the row in getList but removes it from getProximoEvento.
     */
    public boolean setFlagOff(final Lancamentos l) {
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("flag", 0);
            database.update("lancamentos", cv,
                    "_id = " + l.getId_lancamento(), null);
            result = true;
        } catch (SQLException ex) {
        }
        return result;
    }

    /**
     * Soft delete: mostrar = 0 hides the row from both readers while leaving it in lancamentos,
     * and valores rows that point to it are not touched here.
     */
    public boolean deletar(final Lancamentos l) {
        boolean result = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("mostrar", 0);
            database.update("lancamentos", cv,
                    "_id = " + l.getId_lancamento(), null);
            result = true;
        } catch (SQLException ex) {
            Log.e(TAG, "erro");
        }
        return result;
    }

    /**
     * Builds a fresh list of all visible entries with their category names, stores it in the list
     * field and returns it.
     */
    public ArrayList<Lancamentos> getList() {

        try {
            // Rows are ordered notified first, then by day, hour and minute only; year and month
            // are not in the sort, so among notified rows day 3 sorts before day 10 whatever their
            // month or year. The LEFT JOIN keeps entries whose category is missing, with
            // descricao_categoria read as NULL.
            Cursor cursor = database
                            .rawQuery(
                                    "SELECT  l._id, l.descricao_lancamento, l.valor_lancamento, l.mes_referencia, l.ano_referencia, l.dia_referencia, l.hora_referencia, l.minuto_referencia, l.segundo_referencia, l.flag, l.notificado, c.descricao_categoria "
                                                    +
                                                    "FROM lancamentos l  "
                                                    +
                                                    "LEFT JOIN categorias c ON l.id_categoria_fk = c._id "
                                                    +
                                                    "WHERE l.mostrar = 1 " +
                                                    " ORDER BY l.notificado DESC, l.dia_referencia ASC, l.hora_referencia ASC "
                                                    + ", l.minuto_referencia ASC "
                                                    + "",
                                    null);
            // Replaced before reading, so rows from an earlier call never mix with this one.
            list = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    Lancamentos lancamento = new Lancamentos();

                    lancamento.setId_lancamento(cursor.getInt(cursor
                            .getColumnIndex("_id")));
                    lancamento.setDescricao_lancamento(cursor
                            .getString(cursor
                                    .getColumnIndex("descricao_lancamento")));
                    lancamento.setValor(cursor.getFloat(cursor
                            .getColumnIndex("valor_lancamento")));

                    lancamento.setHora_referencia(cursor.getInt(cursor
                            .getColumnIndex("hora_referencia")));

                    lancamento.setMinuto_referencia(cursor.getInt(cursor
                            .getColumnIndex("minuto_referencia")));

                    lancamento.setSegundo_referencia(cursor.getInt(cursor
                            .getColumnIndex("segundo_referencia")));

                    // Data
                    lancamento.setDia_referencia(cursor.getInt(cursor
                            .getColumnIndex("dia_referencia")));

                    lancamento.setAno_referencia(cursor.getInt(cursor
                            .getColumnIndex("ano_referencia")));

                    lancamento.setMes_referencia(cursor.getInt(cursor
                            .getColumnIndex("mes_referencia")));

                    // nome da categoria
                    lancamento.setDescricao_categoria(cursor.getString(cursor
                            .getColumnIndex("descricao_categoria")));

                    // flag
                    lancamento.setFlag(cursor.getInt(cursor.getColumnIndex("flag")));

                    // alerta
                    lancamento.setNotificado(cursor.getInt(cursor.getColumnIndex("notificado")) == 1);

                    list.add(lancamento);
                }
                cursor.close();
            }
        } catch (SQLException ex) {
            // On SQLException the error is only logged and the list field is returned: partly
            // filled if reading failed midway, or the earlier result (null if none) when the query
            // itself threw.
            Log.e(TAG, "erro");

        }
        return list;

    }

    /**
     * Overwrites the cached list; the next getList call replaces it again.
     */
    public void setList(final ArrayList<Lancamentos> list) {
        this.list = list;
    }

}
