package androidx.databinding;

/**
 * The component that data binding hands to every binding; this app declares no binding adapters
 * that need instances, so it has no members.
 */
public interface DataBindingComponent {
}
