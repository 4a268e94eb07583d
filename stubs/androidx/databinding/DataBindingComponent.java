// Stand-in for the androidx data-binding runtime (not served by Maven Central): only the members this app calls.
package androidx.databinding;

/**
 * Handed to every binding and mapper. This app declares no binding adapters of its own, so the
 * component has nothing to offer; null is the default everywhere.
 */
public interface DataBindingComponent {
}
