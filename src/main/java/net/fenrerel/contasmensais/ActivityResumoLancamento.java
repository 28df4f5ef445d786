/*
 * Summary screen for one entry: onCreate fills the description, value and category fields from the
 * intent extras and cancels every notification this app has posted. The up arrow opens
 * Main2Activity and finishes this screen.
 */
package net.fenrerel.contasmensais;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.EditText;

public class ActivityResumoLancamento extends AppCompatActivity {

    private ActionBar actionBar;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resumo_lancamento);

        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Missing extras come back as null text or 0.0 for the value; a valor of 12.5 shows as
        // 12.5.
        extras = getIntent().getExtras();
        ((EditText)findViewById(R.id.edtDescricao)).setText(extras.getString("descricao"));
        ((EditText)findViewById(R.id.edtValor)).setText(String.valueOf(extras.getFloat("valor")));
        ((EditText)findViewById(R.id.edtCategoria)).setText(extras.getString("categ"));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears all of this app's notifications, not only one tied to this entry, each time the
        // screen is created.
        notificationManager.cancelAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch(id){
            case android.R.id.home:
                // Main2Activity is started explicitly, so up leads there however this screen was
                // opened.
                Intent intent = new Intent(this, Main2Activity.class);
                startActivity(intent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
