/*
 * Records itself in a static field at the start of onCreate, before the parent's startup, so
 * getInstance returns null until then.
 */
package com.lg.tnpsctamil.pojos.common;

public final class LGApplication_
        extends LGApplication {

    private static LGApplication INSTANCE_;

    public static LGApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        // LGApplication has no injected fields.
    }

}
