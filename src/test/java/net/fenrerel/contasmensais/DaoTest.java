/*
 * Tests the DAOs straight against the database, without screens: which bill comes next for a
 * notice, the order of the bill list, the single settings row, the amounts table and the category
 * cursor. Robolectric gives each test a fresh database, which the fixed ids and counts here rely
 * on.
 */
package net.fenrerel.contasmensais;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.dao.FerramentasDAO;
import net.fenrerel.contasmensais.dao.LancamentosDAO;
import net.fenrerel.contasmensais.dao.ValoresDAO;
import net.fenrerel.contasmensais.databases.DBhelper;
import net.fenrerel.contasmensais.entidades.Ferramentas;
import net.fenrerel.contasmensais.entidades.Lancamentos;
import net.fenrerel.contasmensais.entidades.Valores;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void proximoEventoSegueNotificacaoEFlag() {
        int casa = Dados.categoria("Casa");
        // Two notified bills on days 20 and 5 and one unnotified bill on day 1; the unnotified one
        // is not picked, though its day is the earliest.
        Dados.lancamento("Agua", 80f, casa, true, 20);
        Dados.lancamento("Luz", 120f, casa, true, 5);
        Dados.lancamento("Gas", 50f, casa, false, 1);
        LancamentosDAO dao = new LancamentosDAO(context).open();

        // Among notified bills the earliest day wins: Luz on day 5 beats Agua on day 20, and the
        // category name comes back joined in.
        Lancamentos luz = dao.getProximoEvento();
        assertEquals("Luz", luz.getDescricao_lancamento());
        assertEquals("Casa", luz.getDescricao_categoria());

        // naoNotificar takes the id and clears the notice, so Agua becomes next.
        dao.naoNotificar(luz.getId_lancamento());
        Lancamentos agua = dao.getProximoEvento();
        assertEquals("Agua", agua.getDescricao_lancamento());
        dao.setFlagOff(agua);
        // With no candidate left, getProximoEvento returns an empty object rather than null, so
        // the test checks its description.
        assertNull(dao.getProximoEvento().getDescricao_lancamento());

        dao.setFlagOn(agua);
        dao.notificar(luz.getId_lancamento());
        assertEquals("Luz", dao.getProximoEvento().getDescricao_lancamento());
        // Deleting Luz takes it out of the choice again, leaving Agua.
        dao.deletar(luz);
        assertEquals("Agua", dao.getProximoEvento().getDescricao_lancamento());
        dao.close();
    }

    @Test
    public void getListPoeOsNotificadosPrimeiro() {
        int casa = Dados.categoria("Casa");
        Dados.lancamento("Gas", 50f, casa, false, 1);
        Dados.lancamento("Agua", 80f, casa, true, 20);
        Dados.lancamento("Luz", 120f, casa, true, 5);

        ArrayList<Lancamentos> lista = Dados.lancamentos();
        // Notified bills come first by day, Luz on 5 before Agua on 20, and Gas follows though it
        // was added first.
        assertEquals("Luz", lista.get(0).getDescricao_lancamento());
        assertEquals("Agua", lista.get(1).getDescricao_lancamento());
        assertEquals("Gas", lista.get(2).getDescricao_lancamento());
    }

    @Test
    public void ferramentasGuardaUmaLinhaDeAjustes() {
        Ferramentas f = new Ferramentas();
        f.setImage(new byte[] {1, 2});
        f.setBg(new byte[] {3});
        f.setNome("Ana");
        f.setLogin("ana");
        f.setEmail("ana@exemplo.com");
        f.setSenha("segredo");
        FerramentasDAO dao = new FerramentasDAO(context).open();
        // Each update writes its own columns of the one row, so the three calls together fill
        // every column without adding rows.
        dao.updateFoto(f);
        dao.updateBackground(f);
        dao.updateWithoutImages(f);

        Cursor c = dao.listar();
        assertEquals(1, c.getCount());
        assertEquals("ana", c.getString(0));
        assertEquals("ana@exemplo.com", c.getString(1));
        assertEquals("Ana", c.getString(2));
        assertEquals("segredo", c.getString(3));
        assertArrayEquals(new byte[] {1, 2}, c.getBlob(4));
        assertArrayEquals(new byte[] {3}, c.getBlob(5));
        c.close();
        dao.close();
    }

    @Test
    public void valoresAdicionaAtualizaEApaga() {
        Valores v = new Valores();
        v.setId_lancamento_fk(7);
        v.setValor(10.5f);
        v.setData_valor("10-01-2027");
        ValoresDAO dao = new ValoresDAO(context).open();
        dao.add(v);
        assertEquals("10-01-2027", coluna("data_valor"));
        // 1 is the key the first row of a fresh table gets.
        v.setId_valor(1);
        v.setValor(20f);
        v.setData_valor("20-01-2027");
        dao.update(v);
        assertEquals(20f, Float.parseFloat(coluna("valor")), 0f);
        assertEquals("20-01-2027", coluna("data_valor"));

        dao.deletar(v);
        dao.close();
        // After deletar no row with id_lancamento_fk 7 is left, so coluna returns null.
        assertNull(coluna("valor"));
    }

    /**
     * Reads the column through a separate DBhelper, bypassing ValoresDAO, from the first row with
     * id_lancamento_fk 7.
     */
    private String coluna(String nome) {
        DBhelper helper = new DBhelper(context);
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT " + nome + " FROM valores WHERE id_lancamento_fk = ?", new String[] {"7"});
        String valor = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        helper.close();
        return valor;
    }

    @Test
    public void cursorCategoriasTrazAsNovasPrimeiroSemAsApagadas() {
        Dados.categoria("Casa");
        Dados.categoria("Lazer");
        Dados.categoria("Saude");
        CategoriasDAO dao = new CategoriasDAO(context).open();
        // Index 2 of getList is Saude, the last one added.
        dao.deletar(Dados.categorias().get(2));

        Cursor c = dao.cursorCategorias();
        // cursorCategorias returns the cursor already on its first row, newest first, so Lazer
        // leads and Casa follows, with Saude left out.
        assertEquals("Lazer", c.getString(c.getColumnIndex("descricao_categoria")));
        c.moveToNext();
        assertEquals("Casa", c.getString(c.getColumnIndex("descricao_categoria")));
        assertFalse(c.moveToNext());
        c.close();
        dao.close();
    }
}
