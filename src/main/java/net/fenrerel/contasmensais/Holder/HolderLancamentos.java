/*
 * Holds the views of one entry row: its texts, a checkbox for the notified state, a letter badge,
 * edit and delete controls and a hidden section. The constructor looks each one up once by id, so
 * the entry adapter can refill a recycled row without searching the layout again.
 */
package net.fenrerel.contasmensais.Holder;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import net.fenrerel.contasmensais.R;

public class HolderLancamentos extends RecyclerView.ViewHolder{

    public ConstraintLayout layout;
    public TextView descricaoLancamento;
    public TextView valorLancamento;
    public TextView descricaoCategoria;
    public TextView dataHoraReferencia;
    public CheckBox notificado;
    public TextView more;
    public TextView imagemLancamento;
    public TextView editar;
    public TextView remover;

    public HolderLancamentos(View itemView) {
        super(itemView);

        // The casts assume the layout has views of these types under these ids. layout is the part
        // the adapter makes visible only for the expanded row.
        layout = (ConstraintLayout) itemView.findViewById(R.id.hideLayout);
        descricaoLancamento = (TextView) itemView.findViewById(R.id.tvDescricaoLancamentos);
        valorLancamento = (TextView) itemView.findViewById(R.id.tvValor);
        descricaoCategoria = (TextView) itemView.findViewById(R.id.tvCategoria);
        dataHoraReferencia = (TextView) itemView.findViewById(R.id.tvDataHoraNotificacao);
        notificado = (CheckBox) itemView.findViewById(R.id.cbNotificacao);
        more = (TextView) itemView.findViewById(R.id.tvMore);
        imagemLancamento = (TextView) itemView.findViewById(R.id.tvImagem);
        editar = (TextView) itemView.findViewById(R.id.tvEditar);
        remover = (TextView) itemView.findViewById(R.id.tvDeletar);
    }

}
