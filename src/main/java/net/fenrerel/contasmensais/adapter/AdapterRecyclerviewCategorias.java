/*
 * Shows categories in a RecyclerView, one row each, with the name and its first letter as a badge.
 * At most one row is expanded at a time to reveal edit and delete controls, tracked in
 * mExpandedPosition. Editing opens the edit screen with the id and description as extras. Deleting
 * asks for confirmation, deletes through CategoriasDAO and then drops the item with removeAt,
 * while filterList swaps in another list.
 */
package net.fenrerel.contasmensais.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.fenrerel.contasmensais.ActivityEditarCategorias;
import net.fenrerel.contasmensais.Holder.HolderCategorias;
import net.fenrerel.contasmensais.R;
import net.fenrerel.contasmensais.dao.CategoriasDAO;
import net.fenrerel.contasmensais.entidades.Categorias;

public class AdapterRecyclerviewCategorias extends RecyclerView.Adapter<HolderCategorias> {

    private static final String TAG = "contasmensais";
    private List<Categorias> categorias;
    /**
     * Position of the one open row, or -1 when every row is collapsed.
     */
    private int mExpandedPosition = -1;

    public AdapterRecyclerviewCategorias(List<Categorias> categorias){
        this.categorias = categorias;
    }

    @Override
    public HolderCategorias onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_categorias, parent, false);
        return new HolderCategorias(view);
    }

    @Override
    public void onBindViewHolder(HolderCategorias holder, final int position) {

        // The font is loaded from the app's assets on each bind and applied only to the letter
        // badge.
        Typeface typeface = Typeface.createFromAsset(holder.itemView.getContext().getAssets(), "fonts/arialblack.ttf");

        holder.nomeCategoria.setText(categorias.get(position).getDescricao_categoria());
        // The name must be non-empty because its first character is read; a name starting with "m"
        // gives the badge "M".
        char c = categorias.get(position).getDescricao_categoria().charAt(0);
        holder.imagemCategoria.setText(String.valueOf(c).toUpperCase());
        holder.imagemCategoria.setTextColor(Color.rgb(254, 254, 254));
        holder.imagemCategoria.setTextSize(40);
        holder.imagemCategoria.setTypeface(typeface);
        holder.imagemCategoria.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // The listeners use the position captured at bind time, and removeAt rebinds the rows
        // after a removal so their listeners get the shifted indices.
        holder.editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), ActivityEditarCategorias.class);
                intent.putExtra("id", categorias.get(position).getId_categoria());
                intent.putExtra("descricao", categorias.get(position).getDescricao_categoria());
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
                        CategoriasDAO categoriasDAO = new CategoriasDAO(v.getContext());
                        categoriasDAO.open();
                        categoriasDAO.deletar(categorias.get(position));
                        categoriasDAO.close();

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
                // Tapping the expanded row stores -1 and collapses it, and tapping another row
                // stores its position. The row that was open is rebound too, so it closes.
                if (mExpandedPosition != -1) notifyItemChanged(mExpandedPosition);
                mExpandedPosition = isExpanded ? -1 : position;
                notifyItemChanged(position);
            }
        });
    }

    public void filterList(ArrayList<Categorias> filteredList) {
        // The adapter keeps this list as its backing list, so later removals act on it, and every
        // row is redrawn.
        categorias = filteredList;
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        categorias.remove(position);
        notifyItemRemoved(position);
        // Removing index 2 of five items moves the old items 3 and 4 to 2 and 3; rebinding from
        // position onward gives their listeners the new indices.
        notifyItemRangeChanged(position, categorias.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return (categorias != null) ? categorias.size() : 0;
    }

}
