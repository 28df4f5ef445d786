package net.fenrerel.contasmensais.utilidades;

import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * A Glide target for a ViewGroup: the loaded resource goes to setResource, which a subclass
 * applies to the view.
 */
public abstract class ViewGroupTarget<Z> extends ViewTarget<ViewGroup, Z> {

    public ViewGroupTarget(ViewGroup view) {
        super(view);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        setResource(resource);
    }

    protected abstract void setResource(Z resource);
}
