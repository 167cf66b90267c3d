// Stand-in for the Android data binding runtime (com.android.databinding:library, not served):
// only what the app's hand-written bindings and screens use.
package android.databinding;

public interface DataBindingComponent {
}
