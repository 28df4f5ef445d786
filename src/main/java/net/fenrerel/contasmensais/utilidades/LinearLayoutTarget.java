/*
 * Loads a bitmap into the background of a LinearLayout by adapting the view-group target base
 * class to bitmap resources.
 */
package net.fenrerel.contasmensais.utilidades;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.LinearLayout;

/**
 * 需要自定义一个Target类
 */
public class LinearLayoutTarget extends ViewGroupTarget<Bitmap> {

    private Context contexto;

    public LinearLayoutTarget(Context context, LinearLayout linearLayout) {
        super(linearLayout);
        contexto = context;

    }


    @Override
    protected void setResource(Bitmap resource) {
        // Wrapping the bitmap with the stored context's resources gives the drawable that
        // context's screen density before it becomes the view's background.
        view.setBackground(new BitmapDrawable(contexto.getResources(), resource));
    }
}
