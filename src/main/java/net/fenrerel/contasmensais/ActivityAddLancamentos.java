/*
 * Screen for recording an entry (Lancamentos) with a description, value, category, date, time and
 * notify flag. onCreate fills the category spinner from CategoriasDAO, presets the date and time
 * labels to the current moment and opens picker dialogs when they are tapped. The save action
 * reads every field back from the views, splits the date and time label text into numbers, stores
 * the entry through a LancamentosDAO opened only for that call and closes the screen. The spinner
 * listener and the save share idCategSelect.
 */
package net.fenrerel.contasmensais;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.fenrerel.contasmensais.adapter.AdapterSpinnerCategorias;
import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.dao.LancamentosDAO;
import net.fenrerel.contasmensais.entidades.Categorias;
import net.fenrerel.contasmensais.entidades.Lancamentos;
import net.fenrerel.contasmensais.utilidades.DatePicker;
import net.fenrerel.contasmensais.utilidades.TimerPicker;

public class ActivityAddLancamentos extends AppCompatActivity {

    private ActionBar actionBar;
    private LancamentosDAO db;
    private CategoriasDAO dbc;
    /**
     * The same patterns write the labels here and are assumed when save splits them on '-' and
     * ':', so they must stay in step with onOptionsItemSelected.
     */
    private SimpleDateFormat dataformat = new SimpleDateFormat("dd-MM-yyyy");
    private SimpleDateFormat horaformat = new SimpleDateFormat("HH:mm");
    /**
     * Category id written by the spinner listener; it stays 0 until the spinner reports a
     * selection.
     */
    private Integer idCategSelect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lancamentos);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        listarCategorias();

        ((TextView)findViewById(R.id.tvData)).setText(dataformat.format(new Date()));
        // The label starts at the current date in dd-MM-yyyy; tapping it shows the DatePicker
        // dialog, and save later parses whatever text the label holds.
        findViewById(R.id.tvData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment selecionarData = new DatePicker();
                selecionarData.show(getFragmentManager(), "Date Picker");
            }
        });

        ((TextView)findViewById(R.id.tvHora)).setText(horaformat.format(new Date()));
        findViewById(R.id.tvHora).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment selecionarHora = new TimerPicker();
                selecionarHora.show(getFragmentManager(), "Timer Picker");
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_add_lancamento_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.btn_add_lanc_id:
                // The non-short-circuit | evaluates both tests; the entry is saved only when
                // neither the description nor the value is empty, otherwise nothing is saved and
                // the screen stays open.
                if(!(((TextView)findViewById(R.id.edtDescricao)).getText().toString().equals("")
                        |(((TextView)findViewById(R.id.edtValor)).getText().toString().equals("")))){
                    Lancamentos l = new Lancamentos();

                    l.setNotificado(((CheckBox)findViewById(R.id.cbNotificar)).isChecked());

                    // data no formato dd-MM-yyyy e hora no formato HH:mm
                    String[] data = ((TextView)findViewById(R.id.tvData)).getText().toString().split("-");
                    // Indexes 0, 1 and 2 of data become day, month and year; a time label of 09:30
                    // splits into hora {"09","30"}, stored as hour 9 and minute 30.
                    String[] hora = ((TextView)findViewById(R.id.tvHora)).getText().toString().split(":");

                    l.setDescricao_lancamento(((TextView)findViewById(R.id.edtDescricao)).getText().toString());
                    l.setId_categoria_fk(idCategSelect);
                    // The value must parse as a Java float such as 12.5. Anything else, such as a
                    // comma decimal like 12,5, saves nothing and keeps the screen open.
                    try {
                        l.setValor(Float.parseFloat(((TextView)findViewById(R.id.edtValor)).getText().toString()));
                    } catch (NumberFormatException e) {
                        break;
                    }
                    l.setDia_referencia(Integer.parseInt(data[0]));
                    l.setMes_referencia(Integer.parseInt(data[1]));
                    l.setAno_referencia(Integer.parseInt(data[2]));
                    l.setHora_referencia(Integer.parseInt(hora[0]));
                    l.setMinuto_referencia(Integer.parseInt(hora[1]));

                    // A new DAO is opened and closed around the single add; finish follows so the
                    // screen closes once the entry is stored.
                    db = new LancamentosDAO(ActivityAddLancamentos.this);
                    db.open();
                    db.add(l);
                    db.close();
                    finish();
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads all categories once through a short-lived CategoriasDAO, closed before the spinner is
     * shown, and keeps idCategSelect in step with the spinner through the adapter's item at the
     * selected position.
     */
    public void listarCategorias() {
        CategoriasDAO db = new CategoriasDAO(this);
        final Spinner spinner = (Spinner)findViewById(R.id.spCategoria);

        db.open();

        final AdapterSpinnerCategorias adapter = new AdapterSpinnerCategorias(this, R.layout.spinner_categorias, db.getList());
        db.close();

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Categorias selected = adapter.getItem(position);
                // The stored value is the category's own id, not the spinner position.
                idCategSelect = selected.getId_categoria();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
