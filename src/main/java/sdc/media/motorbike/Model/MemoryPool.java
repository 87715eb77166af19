package sdc.media.motorbike.Model;

import com.badlogic.gdx.utils.Pool;

/**
 * A pool whose subclasses say how a new object is made when none is free.
 */
public abstract class MemoryPool<T> extends Pool<T> {

    protected abstract T allocate();

    /**
     * Pool calls this when no free object is left; all it does is pass the call to allocate.
     */
    @Override
    protected T newObject() {
        return allocate();
    }
}
