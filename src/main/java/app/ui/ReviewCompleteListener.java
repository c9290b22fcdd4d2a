package app.ui;

import g.b.b.c.a.i.r;

public final class ReviewCompleteListener<ResultT> implements g.b.b.c.a.i.a<Void> {
    public final ReviewRequestListener parent;

    public ReviewCompleteListener(ReviewRequestListener reviewRequestListener) {
        this.parent = reviewRequestListener;
    }

    @Override
    public final void a(r<Void> it) {
        h.j.b.i_2.e(it, "it");
        // The task is not read, so DONE_REVIEW becomes true whatever the outcome.
        g.b.b.b.a.I(this.parent.activity).edit().putBoolean("DONE_REVIEW", true).apply();
    }
}
