// Stand-in for androidx.activity 1.2's ActivityResultLauncher, which the build's androidx.activity
// 1.1.0 lacks (1.2 needs lifecycle 2.3 at run time). Only its type is used: PictureSelector's
// forResult(ActivityResultLauncher) overload, which Java callers' overload resolution must see; the
// app never launches through it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    /**
     * In androidx.activity, launch(I) is not abstract: it calls launch(input, null), the abstract
     * overload that also takes ActivityOptionsCompat.
     */
    public abstract void launch(I input);

    public abstract void unregister();
}
