/*
 * Shows entries in a RecyclerView, one row each, with description, category, amount in Brazilian
 * currency, reference date and time, notified flag and a first-letter badge. At most one row is
 * expanded at a time, tracked in mExpandedPosition with -1 for none, revealing edit and delete
 * controls. Editing starts the edit screen with the entry's fields as extras. Deleting asks for
 * confirmation, deletes through LancamentosDAO and then drops the item with removeAt, while
 * filterList swaps in another list and redraws all rows.
 */
package net.fenrerel.contasmensais.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fenrerel.contasmensais.ActivityEditarLancamentos;
import net.fenrerel.contasmensais.Holder.HolderLancamentos;
import net.fenrerel.contasmensais.R;
import net.fenrerel.contasmensais.dao.LancamentosDAO;
import net.fenrerel.contasmensais.entidades.Lancamentos;

public class AdapterRecyclerviewLancamentos extends RecyclerView.Adapter<HolderLancamentos>{

    private static final String TAG = "contasmensais";
    private List<Lancamentos> lancamentos;
    /**
     * Position of the one open row, or -1 when every row is collapsed.
     */
    private int mExpandedPosition = -1;

    public AdapterRecyclerviewLancamentos(List<Lancamentos> lancamentos){
        this.lancamentos = lancamentos;
    }

    @Override
    public HolderLancamentos onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_lancamentos, parent, false);
        return new HolderLancamentos(view);
    }

    @Override
    public void onBindViewHolder(HolderLancamentos holder, final int position) {

        holder.descricaoLancamento.setText(lancamentos.get(position).getDescricao_lancamento());
        holder.descricaoCategoria.setText(lancamentos.get(position).getDescricao_categoria());

        // The pt-BR currency format uses a comma for decimals and dots for thousands, so 1234.5
        // shows roughly as R$ 1.234,50.
        String dinheiro = NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(lancamentos.get(position).getValor());
        holder.valorLancamento.setText(dinheiro);

        // Each part is padded to at least two digits: hour 9 and minute 7 give "09:07", while a
        // four-digit year is printed whole because %02d only pads.
        String dataHoraNotificacao =  String.format("%02d", lancamentos.get(position).getDia_referencia()) + "." +
                                      String.format("%02d", lancamentos.get(position).getMes_referencia()) + "." +
                                      String.format("%02d", lancamentos.get(position).getAno_referencia()) + " às " +
                                      String.format("%02d", lancamentos.get(position).getHora_referencia()) + ":" +
                                      String.format("%02d", lancamentos.get(position).getMinuto_referencia());
        holder.dataHoraReferencia.setText(dataHoraNotificacao);

        // The checkbox is set in both branches, since a recycled holder may still be checked from
        // another entry.
        if(lancamentos.get(position).getNotificado() == true )
            holder.notificado.setChecked(true);
        else
            holder.notificado.setChecked(false);

        // The description must be non-empty because its first character is read; one starting with
        // "a" gives the badge "A".
        char c = lancamentos.get(position).getDescricao_lancamento().charAt(0);
        holder.imagemLancamento.setText(String.valueOf(c).toUpperCase());
        holder.imagemLancamento.setTextColor(Color.rgb(255, 255, 255));
        holder.imagemLancamento.setTextSize(36);
        holder.imagemLancamento.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        holder.editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Along with the id, every field the row shows is passed as a separately named
                // extra, with date and time split into their five parts.
                Intent intent = new Intent(v.getContext(), ActivityEditarLancamentos.class);
                intent.putExtra("id", lancamentos.get(position).getId_lancamento());
                intent.putExtra("descricao", lancamentos.get(position).getDescricao_lancamento());
                intent.putExtra("desc_categ", lancamentos.get(position).getDescricao_categoria());
                intent.putExtra("valor", lancamentos.get(position).getValor());
                intent.putExtra("dia", lancamentos.get(position).getDia_referencia());
                intent.putExtra("mes", lancamentos.get(position).getMes_referencia());
                intent.putExtra("ano", lancamentos.get(position).getAno_referencia());
                intent.putExtra("hora", lancamentos.get(position).getHora_referencia());
                intent.putExtra("minuto", lancamentos.get(position).getMinuto_referencia());
                intent.putExtra("notificado", lancamentos.get(position).getNotificado());
                v.getContext().startActivity(intent);

            }
        });

        holder.remover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setTitle(v.getContext().getString(R.string.txt_aviso));
                builder.setMessage(v.getContext().getString(R.string.txt_msg_deletar));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The DAO is opened just for this delete and closed straight after, and
                        // the row leaves the list only once the delete call has returned.
                        LancamentosDAO lancamentosDAO = new LancamentosDAO(v.getContext());
                        lancamentosDAO.open();
                        lancamentosDAO.deletar(lancamentos.get(position));
                        lancamentosDAO.close();

                        removeAt(position);

                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        // Every bind sets the icon, the hidden section and the activated state from the stored
        // position, because a recycled holder may still show another row's state.
        final boolean isExpanded = position == mExpandedPosition;
        holder.more.setBackgroundResource(isExpanded ? R.drawable.baseline_more_horiz_black_24 : R.drawable.baseline_expand_more_24);
        holder.layout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isExpanded);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open row stores -1, and tapping another row makes it the only stored
                // expanded position. The row that was open is rebound too, so it closes.
                if (mExpandedPosition != -1) notifyItemChanged(mExpandedPosition);
                mExpandedPosition = isExpanded ? -1 : position;
                notifyItemChanged(position);
            }
        });

    }

    public void filterList(ArrayList<Lancamentos> filteredList) {
        // The adapter keeps this list as its backing list, so later removals act on it, and every
        // row is redrawn.
        lancamentos = filteredList;
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        lancamentos.remove(position);
        notifyItemRemoved(position);
        // Removing index 1 of four items moves the old items 2 and 3 to 1 and 2; rebinding from
        // position onward gives their listeners the new indices.
        notifyItemRangeChanged(position, lancamentos.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (lancamentos != null) ? lancamentos.size() : 0;
    }

}
