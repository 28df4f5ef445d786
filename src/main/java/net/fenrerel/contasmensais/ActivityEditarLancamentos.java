/*
 * Screen for editing a stored entry (Lancamentos), shaped like the add screen and using its menu.
 * onCreate reads the entry's fields from the intent extras into the views, builds the date and
 * time labels from the numbers, fills the category spinner and preselects the category whose
 * description came in desc_categ. The save action parses the views back into a new Lancamentos,
 * gives it the id from the extras and passes it to LancamentosDAO.update before closing. The
 * extras Bundle is kept in a field because both listarCategorias and the save read it after
 * onCreate.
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
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.fenrerel.contasmensais.adapter.AdapterSpinnerCategorias;
import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.dao.LancamentosDAO;
import net.fenrerel.contasmensais.entidades.Categorias;
import net.fenrerel.contasmensais.entidades.Lancamentos;
import net.fenrerel.contasmensais.utilidades.DatePicker;
import net.fenrerel.contasmensais.utilidades.TimerPicker;

public class ActivityEditarLancamentos extends AppCompatActivity {

    private ActionBar actionBar;
    private LancamentosDAO db;
    private CategoriasDAO dbc;
    private SimpleDateFormat dataformat = new SimpleDateFormat("dd-MM-yyyy");
    private SimpleDateFormat horaformat = new SimpleDateFormat("HH:mm");
    /**
     * Category id written by the spinner listener; it stays 0 until the spinner reports a
     * selection.
     */
    private Integer idCategSelect = 0;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_lancamentos);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        bundle = getIntent().getExtras();
        String descricao = bundle.getString("descricao");
        // Bundle getters return 0, 0.0 or false for missing keys; the value is shown with
        // String.valueOf, so 12.5 appears as 12.5, which Float.parseFloat reads back unchanged on
        // save.
        Float valor = bundle.getFloat("valor");
        Integer dia = bundle.getInt("dia");
        Integer mes = bundle.getInt("mes");
        Integer ano = bundle.getInt("ano");
        Integer hora = bundle.getInt("hora");
        Integer minuto = bundle.getInt("minuto");
        Boolean notificado = bundle.getBoolean("notificado");

        ((EditText)findViewById(R.id.edtDescricao)).setText(descricao);
        ((EditText)findViewById(R.id.edtValor)).setText(String.valueOf(valor));
        final TextView tvHora = ((TextView)findViewById(R.id.tvHora));
        // Each part is zero padded to two digits, so hour 9 and minute 7 show as 09:07, the HH:mm
        // shape the save splits on ':'.
        tvHora.setText(String.format("%02d", hora)+":"+String.format("%02d", minuto));
        final TextView tvData = ((TextView)findViewById(R.id.tvData));
        // Day 5 and month 3 become 05 and 03; the year passes through the same format, and the
        // save splits this text on '-' into day, month and year.
        tvData.setText(String.format("%02d", dia)+"-"+String.format("%02d", mes)+"-"+String.format("%02d", ano));
        ((CheckBox)findViewById(R.id.cbNotificar)).setChecked(notificado);

        // Runs after bundle is set, since it reads desc_categ from it to pick the spinner's
        // starting item.
        listarCategorias();

        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment selecionarData = new DatePicker();
                selecionarData.show(getFragmentManager(), "Date Picker");
            }
        });

        tvHora.setOnClickListener(new View.OnClickListener() {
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
        // Reuses the add screen's menu, so the save action arrives as btn_add_lanc_id below.
        inflater.inflate(R.menu.activity_add_lancamento_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.btn_add_lanc_id:
                // With the non-short-circuit | both fields are tested; the update happens only
                // when neither description nor value is empty.
                if(!(((TextView)findViewById(R.id.edtDescricao)).getText().toString().equals("")
                        |(((TextView)findViewById(R.id.edtValor)).getText().toString().equals("")))){
                    Lancamentos l = new Lancamentos();
                    l.setNotificado(((CheckBox)findViewById(R.id.cbNotificar)).isChecked());

                    String[] data = ((TextView)findViewById(R.id.tvData)).getText().toString().split("-");
                    String[] hora = ((TextView)findViewById(R.id.tvHora)).getText().toString().split(":");

                    l.setDescricao_lancamento(((TextView)findViewById(R.id.edtDescricao)).getText().toString());
                    l.setId_categoria_fk(idCategSelect);
                    try {
                        l.setValor(Float.parseFloat(((TextView)findViewById(R.id.edtValor)).getText().toString()));
                    } catch (NumberFormatException e) {
                        // A value that Float.parseFloat rejects leaves the switch here, so nothing
                        // is updated and the screen stays open.
                        break;
                    }
                    l.setDia_referencia(Integer.parseInt(data[0]));
                    l.setMes_referencia(Integer.parseInt(data[1]));
                    l.setAno_referencia(Integer.parseInt(data[2]));
                    l.setHora_referencia(Integer.parseInt(hora[0]));
                    l.setMinuto_referencia(Integer.parseInt(hora[1]));
                    // The id from the extras is what ties this new object to the entry being
                    // edited.
                    l.setId_lancamento(bundle.getInt("id"));

                    db = new LancamentosDAO(ActivityEditarLancamentos.this);
                    db.open();
                    db.update(l);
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
     * Reads all categories through a short-lived CategoriasDAO, then finds the position of
     * desc_categ in that same list so the index matches the adapter's order.
     */
    public void listarCategorias() {
        CategoriasDAO db = new CategoriasDAO(this);
        final Spinner spinner = (Spinner)findViewById(R.id.spCategoria);
        db.open();

        ArrayList<Categorias> options = db.getList();
        db.close();

        final AdapterSpinnerCategorias adapter = new AdapterSpinnerCategorias(this, R.layout.spinner_categorias, options);
        int index = getItemIndexByDescricao(bundle.getString("desc_categ"), options);

        spinner.setAdapter(adapter);
        // a selecao so vale depois que o adapter foi definido
        spinner.setSelection(index);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Categorias selected = adapter.getItem(position);
                idCategSelect = selected.getId_categoria();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns the position of the first category whose description equals desc. Returns 0 when
     * there is no match or desc is null.
     */
    public int getItemIndexByDescricao(String desc, ArrayList<Categorias> list){
        for (Categorias c : list) {
            if(c.getDescricao_categoria().equals(desc))
                return list.indexOf(c);
        }
        // Falling back to position 0 opens the spinner on its first item when the category is not
        // found.
        return 0;
    }
}
