/*
 * Holds the views of one category row, so the category adapter can refill a recycled row without
 * searching its layout again; the constructor finds each view once by id.
 */
package net.fenrerel.contasmensais.Holder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.fenrerel.contasmensais.R;

public class HolderCategorias extends RecyclerView.ViewHolder {

    public ConstraintLayout layout;
    public TextView nomeCategoria;
    public TextView imagemCategoria;
    public TextView editar;
    public TextView remover;
    public TextView more;

    public HolderCategorias(View itemView) {
        super(itemView);

        // Each cast assumes the inflated layout has a view of that type under that id. layout is
        // the section the adapter shows only for the expanded row.
        layout = (ConstraintLayout) itemView.findViewById(R.id.hideLayout);
        nomeCategoria = (TextView) itemView.findViewById(R.id.tvNomeCategoria);
        imagemCategoria = (TextView) itemView.findViewById(R.id.tvImagemCategoria);
        editar = (TextView) itemView.findViewById(R.id.tvEditar);
        remover = (TextView) itemView.findViewById(R.id.tvDeletar);
        more = (TextView) itemView.findViewById(R.id.tvMore);
    }

}
