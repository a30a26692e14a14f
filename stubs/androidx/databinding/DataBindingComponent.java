// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, not served): the generated component interface.
package androidx.databinding;

public interface DataBindingComponent {
}
