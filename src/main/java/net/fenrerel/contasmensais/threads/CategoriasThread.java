/*
 * Loads all categories off the UI thread and shows them in the rvCategorias list with a live
 * search box. onPreExecute shows a progress dialog, doInBackground reads the rows into the shared
 * lista field through the DAO, and onPostExecute binds that same field to a new adapter and wires
 * edtPesquisar so each edit calls filter. filter depends on both lista and the adapter created in
 * onPostExecute, so it needs the task to have finished first.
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
import android.widget.EditText;

import java.util.ArrayList;

import net.fenrerel.contasmensais.R;
import net.fenrerel.contasmensais.adapter.AdapterRecyclerviewCategorias;
import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.entidades.Categorias;

public class CategoriasThread extends AsyncTask<String, Void, ArrayList> {

    private Context context;
    private Activity activity;
    /**
     * Starts as an empty list so doInBackground returns an empty list, not null, when the DAO
     * throws before getList assigns it.
     */
    private ArrayList<Categorias> lista = new ArrayList<>();
    private CategoriasDAO db;
    /**
     * Created on the UI thread in onPreExecute and closed in onPostExecute.
     */
    private ProgressDialog load;
    private AdapterRecyclerviewCategorias adapterRecyclerviewCategorias;

    public CategoriasThread(Context context, Activity activity){
        this.context = context;
        this.activity = activity;
    }


    @Override
    protected void onPreExecute() {
        load = ProgressDialog.show(context, null, context.getString(R.string.txt_carregando));
    }


    @Override
    protected ArrayList doInBackground(String... strings) {

        try {
            // The DAO is created, opened, read and closed inside this one background call; any
            // exception is swallowed and the task still returns lista.
            db = new CategoriasDAO(activity);
            db.open();
            lista = db.getList();
            db.close();
        }catch (Exception ex){

        }

        return lista;
    }

    @Override
    protected void onPostExecute(ArrayList arrayList) {

        if (arrayList != null) {
            try{

                // Both lookups assume the activity's layout holds rvCategorias and edtPesquisar;
                // an exception here is caught, leaving the list unbound, and the dialog is still
                // dismissed below.
                RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvCategorias);

                //escolhendo qual layout utilizar
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));

                //chamando o adapter para exibir na lista
                adapterRecyclerviewCategorias = new AdapterRecyclerviewCategorias(lista);
                recyclerView.setAdapter(adapterRecyclerviewCategorias);
                recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

                EditText editText = activity.findViewById(R.id.edtPesquisar);

                // Only afterTextChanged drives the search; the other two callbacks exist because
                // TextWatcher requires them.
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

        // Reached on every path, so the dialog closes whether or not binding succeeded.
        load.dismiss();

    }


    /**
     * Case-insensitive substring match on each description, always scanning the full lista rather
     * than the last filtered result, so deleting characters widens the results again; for example
     * "cas" keeps "Casa", and an empty string keeps every item because any string contains "".
     */
    public  void filter(String text){
        ArrayList<Categorias> filterdNames = new ArrayList<>();

        for(Categorias c : lista){
            if( c.getDescricao_categoria().toLowerCase().contains(text.toLowerCase())){
                filterdNames.add(c);
            }
        }
        // Filtering hands the adapter a new list and never changes lista itself.
        adapterRecyclerviewCategorias.filterList(filterdNames);
    }

}
