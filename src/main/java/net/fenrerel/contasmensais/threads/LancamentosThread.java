/*
 * Loads all entries in the background and shows them in the rvLancamentos list with a search box,
 * following the same three-step path as the category loader. A progress dialog opens before the
 * work, doInBackground fills the shared lista field from the DAO, and onPostExecute builds the
 * adapter from that field and attaches a text listener on edtPesquisar. Each text change runs
 * filter over lista and pushes the matches to the adapter, which exists only once onPostExecute
 * has run.
 */
package net.fenrerel.contasmensais.threads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import java.util.ArrayList;

import net.fenrerel.contasmensais.R;
import net.fenrerel.contasmensais.adapter.AdapterRecyclerviewLancamentos;
import net.fenrerel.contasmensais.dao.LancamentosDAO;
import net.fenrerel.contasmensais.entidades.Lancamentos;

public class LancamentosThread extends AsyncTask<String, Void, ArrayList> {

    private Context context;
    private Activity activity;
    /**
     * Initialised empty so a failed read still yields a non-null list for onPostExecute.
     */
    private ArrayList<Lancamentos> lista = new ArrayList<>();
    private LancamentosDAO dbl;
    private ProgressDialog load;
    /**
     * Log tag used for the failure message written in doInBackground.
     */
    private final static String TAG = "contasmensais";
    private AdapterRecyclerviewLancamentos adapterRecyclerviewLancamentos;

    public LancamentosThread(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        // The dialog is opened from the caller's context before any background work starts and is
        // dismissed only in onPostExecute.
        load = ProgressDialog.show(context, null, context.getString(R.string.txt_carregando));
    }


    @Override
    protected ArrayList doInBackground(String... strings) {

        try{
            // Open, read and close happen in order on the worker thread; no UI is touched here.
            dbl = new LancamentosDAO(activity);
            dbl.open();
            lista = dbl.getList();
            dbl.close();
        }catch (Exception ex){
            // Only a fixed message is logged, without the exception, and lista is returned
            // unchanged.
            Log.e(TAG, "erro");

        }

        return lista;
    }

    @Override
    protected void onPostExecute(ArrayList arrayList) {

        if (arrayList != null) {
            try{

                // Views are looked up by id in the activity passed to the constructor; a missing
                // view throws inside this try and is silently skipped.
                RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvLancamentos);

                //escolhendo qual layout utilizar
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                //chamando o adapter para exibir na lista
                adapterRecyclerviewLancamentos = new AdapterRecyclerviewLancamentos(lista);
                recyclerView.setAdapter(adapterRecyclerviewLancamentos);
                recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

                EditText editText = activity.findViewById(R.id.edtPesquisar);

                // afterTextChanged fires once per edit with the whole current text, so filter
                // always sees the full query.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        filter(s.toString());
                    }
                });

            }catch (Exception ex){

            }
        } else {
            load.dismiss();
        }

        // Dismisses the dialog whether binding succeeded or failed.
        load.dismiss();
    }

    /**
     * Keeps entries whose description contains the query ignoring case, for example "luz" matches
     * "Conta de Luz"; the scan always starts from the full lista.
     */
    public  void filter(String text){
        ArrayList<Lancamentos> filterdNames = new ArrayList<>();

        for(Lancamentos l : lista){
            if( l.getDescricao_lancamento().toLowerCase().contains(text.toLowerCase())){
                filterdNames.add(l);
            }
        }
        adapterRecyclerviewLancamentos.filterList(filterdNames);
    }
}
