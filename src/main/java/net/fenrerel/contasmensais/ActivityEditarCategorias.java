package net.fenrerel.contasmensais;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.entidades.Categorias;

/**
 * Edits the category given by the "id" and "descricao" extras. Saving updates that row and closes
 * the screen.
 */
public class ActivityEditarCategorias extends AppCompatActivity {

    private ActionBar actionBar;
    private CategoriasDAO db;
    private Integer id_categ;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_categorias);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        extras = getIntent().getExtras();
        // Extras must be present. getInt returns 0 when "id" is absent, and that 0 is the id later
        // passed to update.
        id_categ = extras.getInt("id");
        ((TextView)findViewById(R.id.edtDescricao)).setText(extras.getString("descricao"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_edit_categorias_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.btn_salvar_categoria:
                Categorias c = new Categorias();

                c.setDescricao_categoria(((TextView)findViewById(R.id.edtDescricao)).getText().toString());
                // The row is picked by the id from the extras. Only the description comes from the
                // edited field.
                c.setId_categoria(id_categ);

                db = new CategoriasDAO(this);
                db.open();
                db.update(c);
                db.close();
                finish();
                break;
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
