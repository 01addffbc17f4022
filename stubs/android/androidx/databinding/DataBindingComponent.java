/* Stand-in for androidx.databinding.DataBindingComponent (not served): no layout uses binding adapters. */
package androidx.databinding;

public interface DataBindingComponent {
}
