package net.fenrerel.contasmensais.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.fenrerel.contasmensais.entidades.Categorias;

/**
 * The category spinner of the bill screens: each row of the given layout, a TextView, shows the
 * category's description, and getItem gives the Categorias itself.
 */
public class AdapterSpinnerCategorias extends ArrayAdapter<Categorias> {

    public AdapterSpinnerCategorias(Context context, int layout, ArrayList<Categorias> categorias) {
        super(context, layout, categorias);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return comDescricao(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return comDescricao(super.getDropDownView(position, convertView, parent), position);
    }

    private View comDescricao(View view, int position) {
        ((TextView) view).setText(getItem(position).getDescricao_categoria());
        return view;
    }
}
