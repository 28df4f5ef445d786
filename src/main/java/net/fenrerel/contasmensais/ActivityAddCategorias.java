/*
 * Screen for creating a category: the user types a description and taps the save action, which
 * builds a Categorias, writes it through a CategoriasDAO opened just for that save and then closes
 * the screen. The up arrow closes the screen without saving.
 */
package net.fenrerel.contasmensais;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.entidades.Categorias;

public class ActivityAddCategorias extends AppCompatActivity {

    private ActionBar actionBar;
    private static final String TAG = "contasmensais";
    /**
     * Created anew on each save and connected only between open and close.
     */
    private CategoriasDAO db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_categorias);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_add_categorias_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.btn_add_categ_id:
                Categorias c = new Categorias();

                c.setDescricao_categoria(((TextView)findViewById(R.id.edtDescricao)).getText().toString());

                try {
                    db = new CategoriasDAO(ActivityAddCategorias.this);
                    db.open();
                    db.add(c);
                    db.close();
                    // finish runs only after add returns without throwing, so a failed insert
                    // leaves the typed text on screen.
                    finish();
                }catch (SQLException e){
                    // On an android.database.SQLException the DAO is closed, the error is logged
                    // under TAG and the screen stays open for another try.
                    db.close();
                    Log.e(TAG, "erro");
                }
                break;
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
