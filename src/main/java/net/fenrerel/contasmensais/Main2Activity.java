package net.fenrerel.contasmensais;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import net.fenrerel.contasmensais.threads.LancamentosThread;
import net.fenrerel.contasmensais.utilidades.GerarBackup;

/**
 * The launcher: the list of bills with its search field. Its menu opens a new bill, the
 * categories screen and the backup.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the list each time the screen comes to the front, so that a bill added, edited or
        // deleted on another screen shows.
        new LancamentosThread(this, this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main2_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.btn_novo_lancamento:
                startActivity(new Intent(this, ActivityAddLancamentos.class));
                break;
            case R.id.btn_categorias:
                startActivity(new Intent(this, ActivityCategorias.class));
                break;
            case R.id.btn_backup:
                new GerarBackup(this).iniciarProcesso();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
