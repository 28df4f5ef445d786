/*
 * Tests the main bill list and the screens it opens, driving menus, rows and dialogs as a user
 * would and checking the outcome through Dados. setUp makes the list threads run inline, and the
 * tests idle the main looper wherever a dialog or a posted result must run before the next step.
 * The texto helper reads a TextView's text by id from a row or a whole window.
 */
package net.fenrerel.contasmensais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import net.fenrerel.contasmensais.entidades.Lancamentos;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Before
    public void setUp() {
        Dados.threadsNaHora();
    }

    @Test
    public void listaMostraCadaLancamentoEAbreSuasAcoes() {
        int casa = Dados.categoria("Casa");
        // aluguel on day 3 is notified and Luz is not, so aluguel is the first row.
        Dados.lancamento("aluguel", 1234.5f, casa, true, 3);
        Dados.lancamento("Luz", 120f, casa, false, 10);

        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        RecyclerView rv = activity.findViewById(R.id.rvLancamentos);
        View linha = Dados.linha(rv, 0);

        assertEquals("aluguel", texto(linha, R.id.tvDescricaoLancamentos));
        assertEquals("Casa", texto(linha, R.id.tvCategoria));
        // The value is formatted as Brazilian currency with a no-break space, so 1234.5 reads "R$
        // 1.234,50".
        assertEquals("R$\u00a01.234,50", texto(linha, R.id.tvValor));
        // Day, month and year join with dots, then "às" and the 24-hour time, all padded: 3, 7,
        // 2026, 9, 5 give "03.07.2026 às 09:05".
        assertEquals("03.07.2026 às 09:05", texto(linha, R.id.tvDataHoraNotificacao));
        // The badge is the first letter of the description in upper case.
        assertEquals("A", texto(linha, R.id.tvImagem));
        assertTrue(((CheckBox) linha.findViewById(R.id.cbNotificacao)).isChecked());
        // A row's actions stay hidden until the row is tapped.
        assertEquals(View.GONE, linha.findViewById(R.id.hideLayout).getVisibility());

        linha.performClick();
        assertEquals(View.VISIBLE, Dados.linha(rv, 0).findViewById(R.id.hideLayout).getVisibility());
        // Tapping the open row again closes it.
        Dados.linha(rv, 0).performClick();
        assertEquals(View.GONE, Dados.linha(rv, 0).findViewById(R.id.hideLayout).getVisibility());

        // opening another row closes the one that was open
        Dados.linha(rv, 0).performClick();
        // Only one row stays open at a time.
        Dados.linha(rv, 1).performClick();
        assertEquals(View.GONE, Dados.linha(rv, 0).findViewById(R.id.hideLayout).getVisibility());
        assertEquals(View.VISIBLE, Dados.linha(rv, 1).findViewById(R.id.hideLayout).getVisibility());
    }

    @Test
    public void pesquisaFiltraPelaDescricao() {
        int casa = Dados.categoria("Casa");
        Dados.lancamento("Aluguel", 900f, casa, false, 5);
        Dados.lancamento("Luz", 120f, casa, false, 10);

        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        ((EditText) activity.findViewById(R.id.edtPesquisar)).setText("alu");

        RecyclerView rv = activity.findViewById(R.id.rvLancamentos);
        // Searching "alu" keeps "Aluguel" regardless of case and drops Luz.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Aluguel", texto(Dados.linha(rv, 0), R.id.tvDescricaoLancamentos));
    }

    @Test
    public void novoLancamentoSalvaOQueATelaRecebe() {
        Dados.categoria("Casa");
        Dados.categoria("Lazer");
        Main2Activity main = Robolectric.setupActivity(Main2Activity.class);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.btn_novo_lancamento));
        // The screen is built from the Intent the menu started, as on a device.
        ActivityAddLancamentos activity = Robolectric.buildActivity(ActivityAddLancamentos.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.edtDescricao)).setText("Cinema");
        ((EditText) activity.findViewById(R.id.edtValor)).setText("42.5");
        ((Spinner) activity.findViewById(R.id.spCategoria)).setSelection(1);
        ((CheckBox) activity.findViewById(R.id.cbNotificar)).setChecked(true);
        // Tapping tvData opens a date picker; idling lets the dialog show before it is fetched.
        activity.findViewById(R.id.tvData).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here count from 0, so 0 is January.
        data.updateDate(2027, 0, 15);
        data.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.findViewById(R.id.tvHora).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog hora = (TimePickerDialog) ShadowDialog.getLatestDialog();
        hora.updateTime(21, 7);
        hora.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date shows as day-month-year with dashes, day and month padded to two digits.
        assertEquals("15-01-2027", texto(activity.getWindow().getDecorView(), R.id.tvData));
        assertEquals("21:07", texto(activity.getWindow().getDecorView(), R.id.tvHora));

        // Idles once more so anything the pickers posted runs before saving.
        shadowOf(Looper.getMainLooper()).idle();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_add_lanc_id));

        assertTrue(activity.isFinishing());
        Lancamentos l = Dados.lancamentos().get(0);
        assertEquals("Cinema", l.getDescricao_lancamento());
        assertEquals(42.5f, l.getValor(), 0f);
        // Spinner position 1 was Lazer, the second category added.
        assertEquals("Lazer", l.getDescricao_categoria());
        // The picked month index 0 is saved as 1, and hour and minute come from splitting "21:07".
        assertEquals(Arrays.asList(15, 1, 2027, 21, 7), Arrays.asList(l.getDia_referencia(),
                l.getMes_referencia(), l.getAno_referencia(), l.getHora_referencia(), l.getMinuto_referencia()));
        assertTrue(l.getNotificado());
    }

    @Test
    public void novoLancamentoSemDescricaoOuComValorInvalidoNaoSalva() {
        // Built directly, with no Intent from the main list.
        ActivityAddLancamentos activity = Robolectric.setupActivity(ActivityAddLancamentos.class);
        ((EditText) activity.findViewById(R.id.edtValor)).setText("10");

        // No description: the screen stays open and nothing is saved.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_add_lanc_id));

        assertFalse(activity.isFinishing());
        assertTrue(Dados.lancamentos().isEmpty());

        ((EditText) activity.findViewById(R.id.edtDescricao)).setText("Luz");
        ((EditText) activity.findViewById(R.id.edtValor)).setText("12,5");
        // A comma as decimal mark, "12,5", fails the value check too, even with a description.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_add_lanc_id));

        assertFalse(activity.isFinishing());
        assertTrue(Dados.lancamentos().isEmpty());
    }

    @Test
    public void editarAbreOLancamentoComSuaCategoriaESalva() {
        Dados.categoria("Casa");
        int lazer = Dados.categoria("Lazer");
        Dados.lancamento("Cinema", 30f, lazer, false, 3);
        Main2Activity main = Robolectric.setupActivity(Main2Activity.class);
        // tvEditar on the row starts ActivityEditarLancamentos for that bill.
        Dados.linha((RecyclerView) main.findViewById(R.id.rvLancamentos), 0).findViewById(R.id.tvEditar).performClick();

        ActivityEditarLancamentos activity = Robolectric.buildActivity(ActivityEditarLancamentos.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View tela = activity.getWindow().getDecorView();
        assertEquals("Cinema", texto(tela, R.id.edtDescricao));
        // The value comes back as Float text, "30.0", not as currency.
        assertEquals("30.0", texto(tela, R.id.edtValor));
        // Date and time are rebuilt from the stored parts, padded, so day 3 gives "03-07-2026".
        assertEquals("03-07-2026", texto(tela, R.id.tvData));
        assertEquals("09:05", texto(tela, R.id.tvHora));
        Spinner categoria = activity.findViewById(R.id.spCategoria);
        // The spinner is set to the bill's own category, Lazer at position 1, not left on the
        // first entry.
        assertEquals(1, categoria.getSelectedItemPosition());
        assertEquals("Lazer", ((TextView) categoria.getSelectedView()).getText().toString());

        ((EditText) activity.findViewById(R.id.edtDescricao)).setText("Teatro");
        // Lets work posted to the main looper run before the value is edited.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edtValor)).setText("30,0");
        // On the edit screen "30,0" is refused as well, so the activity stays open.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_add_lanc_id));
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.edtValor)).setText("30.0");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.btn_add_lanc_id));

        Lancamentos l = Dados.lancamentos().get(0);
        assertEquals("Teatro", l.getDescricao_lancamento());
        assertEquals("Lazer", l.getDescricao_categoria());
        // Saving from the edit screen updates the bill instead of adding a second one.
        assertEquals(1, Dados.lancamentos().size());
    }

    @Test
    public void deletarPedeConfirmacaoETiraDaLista() {
        Dados.lancamento("Luz", 120f, Dados.categoria("Casa"), false, 10);
        Main2Activity main = Robolectric.setupActivity(Main2Activity.class);
        RecyclerView rv = main.findViewById(R.id.rvLancamentos);
        // tvDeletar asks for confirmation in an AlertDialog before anything is removed.
        Dados.linha(rv, 0).findViewById(R.id.tvDeletar).performClick();

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload after deleting posts its result to the main looper; idling applies it before
        // the count.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(Dados.lancamentos().isEmpty());
    }

    @Test
    public void backupCopiaOBancoParaDownloads() throws Exception {
        Dados.lancamento("Luz", 120f, Dados.categoria("Casa"), false, 10);
        // GerarBackup reads the device's path under Environment.getDataDirectory() (ANDROID_DATA)
        File noAparelho = new File(Environment.getDataDirectory(), "data/net.fenrerel.contasmensais/databases/dbcontas.db");
        // The test environment has no such folders, so they are made first.
        noAparelho.getParentFile().mkdirs();
        // Copies the database the DAOs wrote to the path GerarBackup reads from.
        Files.copy(RuntimeEnvironment.getApplication().getDatabasePath("dbcontas.db").toPath(), noAparelho.toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        // The backup menu entry runs GerarBackup.iniciarProcesso straight from Main2Activity.
        Robolectric.setupActivity(Main2Activity.class).onOptionsItemSelected(new RoboMenuItem(R.id.btn_backup));

        // The copy lands in the public Downloads directory under the same file name.
        File copia = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "dbcontas.db");
        // Opening the copy read-only and finding Luz proves that a working database file was
        // copied.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copia.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT descricao_lancamento FROM lancamentos", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("Luz", cursor.getString(0));
        cursor.close();
        db.close();
    }

    /**
     * Reads a TextView's text by id anywhere under the given view; the other test classes use it
     * too.
     */
    static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }
}
