// Stand-in for androidx.databinding:databinding-runtime's DataBindingComponent (not served): the component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
