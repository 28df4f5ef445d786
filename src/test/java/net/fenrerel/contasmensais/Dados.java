/*
 * Test helpers that write and read data only through CategoriasDAO and LancamentosDAO, each
 * opening its DAO and closing it before returning, plus a way to reach a list's rows after a real
 * layout pass. Tests call threadsNaHora in setUp, before any activity is built.
 */
package net.fenrerel.contasmensais;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.dao.LancamentosDAO;
import net.fenrerel.contasmensais.entidades.Categorias;
import net.fenrerel.contasmensais.entidades.Lancamentos;

/** Test data through the app's own DAOs, and the rows of a list as a person sees them. */
final class Dados {

    /** The list threads run their work at execute(); their result still waits for the main looper. */
    static void threadsNaHora() {
        // Runnable::run makes the executor run each task on the thread that calls execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static int categoria(String descricao) {
        CategoriasDAO dao = new CategoriasDAO(RuntimeEnvironment.getApplication()).open();
        Categorias c = new Categorias();
        c.setDescricao_categoria(descricao);
        dao.add(c);
        ArrayList<Categorias> lista = dao.getList();
        dao.close();
        // getList returns categories in the order they were added, so the last entry is the one
        // just written and its id is the key the table gave it.
        return lista.get(lista.size() - 1).getId_categoria();
    }

    /**
     * Fixes the rest of the date at July 2026, 09:05, so tests vary only the day; the seconds stay
     * unset.
     */
    static void lancamento(String descricao, float valor, int categoria, boolean notificado, int dia) {
        Lancamentos l = new Lancamentos();
        l.setDescricao_lancamento(descricao);
        l.setValor(valor);
        l.setId_categoria_fk(categoria);
        l.setNotificado(notificado);
        l.setDia_referencia(dia);
        l.setMes_referencia(7);
        l.setAno_referencia(2026);
        l.setHora_referencia(9);
        l.setMinuto_referencia(5);
        LancamentosDAO dao = new LancamentosDAO(RuntimeEnvironment.getApplication()).open();
        dao.add(l);
        dao.close();
    }

    static ArrayList<Lancamentos> lancamentos() {
        LancamentosDAO dao = new LancamentosDAO(RuntimeEnvironment.getApplication()).open();
        ArrayList<Lancamentos> lista = dao.getList();
        dao.close();
        return lista;
    }

    static ArrayList<Categorias> categorias() {
        CategoriasDAO dao = new CategoriasDAO(RuntimeEnvironment.getApplication()).open();
        ArrayList<Categorias> lista = dao.getList();
        dao.close();
        return lista;
    }

    /** Lays the list out so that its rows exist, and gives row i. */
    static View linha(RecyclerView rv, int i) {
        // Without an exact measure and a layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would give null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
