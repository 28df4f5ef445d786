/*
 * Drives the categories screen as a user would: each test opens it from the main menu, then checks
 * the list, its search, and the add, edit and delete paths against what the DAOs read back. setUp
 * makes background loading run inline, so rows exist as soon as the activity is set up.
 */
package net.fenrerel.contasmensais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityCategoriasTest {

    @Before
    public void setUp() {
        Dados.threadsNaHora();
    }

    /**
     * Goes through Main2Activity's menu so the screen receives the same Intent it would on a
     * device.
     */
    private ActivityCategorias abrirPeloMenu() {
        Main2Activity main = Robolectric.setupActivity(Main2Activity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.btn_categorias));
        return Robolectric.buildActivity(ActivityCategorias.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listaPesquisaEAbreUmaCategoria() {
        Dados.categoria("casa");
        Dados.categoria("Lazer");
        ActivityCategorias activity = abrirPeloMenu();
        RecyclerView rv = activity.findViewById(R.id.rvCategorias);

        View linha = Dados.linha(rv, 0);
        assertEquals("casa", Main2ActivityTest.texto(linha, R.id.tvNomeCategoria));
        // The round badge shows the description's first letter in upper case, so "casa" gives "C".
        assertEquals("C", Main2ActivityTest.texto(linha, R.id.tvImagemCategoria));
        linha.performClick();
        assertEquals(View.VISIBLE, Dados.linha(rv, 0).findViewById(R.id.hideLayout).getVisibility());
        // opening another row closes the first
        Dados.linha(rv, 1).performClick();
        assertEquals(View.GONE, Dados.linha(rv, 0).findViewById(R.id.hideLayout).getVisibility());

        ((EditText) activity.findViewById(R.id.edtPesquisar)).setText("LAZ");
        // The filter matched "LAZ" to "Lazer", so case does not count; only that row is left.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Lazer", Main2ActivityTest.texto(Dados.linha(rv, 0), R.id.tvNomeCategoria));
    }

    @Test
    public void novaCategoriaESalvaPeloMenu() {
        ActivityCategorias lista = abrirPeloMenu();
        // The menu entry starts ActivityAddCategorias; building it from that Intent tests the real
        // hand-off.
        lista.onOptionsItemSelected(new RoboMenuItem(R.id.btn_nova_categoria));
        ActivityAddCategorias activity = Robolectric.buildActivity(ActivityAddCategorias.class,
                shadowOf(lista).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.edtDescricao)).setText("Saúde");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_add_categ_id));

        assertTrue(activity.isFinishing());
        // The new category is the only row, so it sits at index 0 of getList.
        assertEquals("Saúde", Dados.categorias().get(0).getDescricao_categoria());
    }

    @Test
    public void editarCategoriaDaLinhaSalva() {
        Dados.categoria("Casa");
        int lazer = Dados.categoria("Lazer");
        ActivityCategorias lista = abrirPeloMenu();
        // tvEditar on the second row opens the edit screen for Lazer, which preloads its
        // description.
        Dados.linha((RecyclerView) lista.findViewById(R.id.rvCategorias), 1).findViewById(R.id.tvEditar).performClick();
        ActivityEditarCategorias activity = Robolectric.buildActivity(ActivityEditarCategorias.class,
                shadowOf(lista).getNextStartedActivity()).setup().get();
        EditText descricao = activity.findViewById(R.id.edtDescricao);
        assertEquals("Lazer", descricao.getText().toString());

        descricao.setText("Passeios");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_salvar_categoria));

        assertEquals("Casa", Dados.categorias().get(0).getDescricao_categoria());
        assertEquals("Passeios", Dados.categorias().get(1).getDescricao_categoria());
        // Saving updates the same row: the order and the id stay, only the text changes.
        assertEquals(lazer, (int) Dados.categorias().get(1).getId_categoria());
    }

    @Test
    public void deletarCategoriaPedeConfirmacao() {
        Dados.categoria("Casa");
        RecyclerView rv = abrirPeloMenu().findViewById(R.id.rvCategorias);
        // Delete asks first; pressing the positive button confirms it.
        Dados.linha(rv, 0).findViewById(R.id.tvDeletar).performClick();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload posts its result to the main looper, so the looper must idle before the rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(Dados.categorias().isEmpty());
    }
}
