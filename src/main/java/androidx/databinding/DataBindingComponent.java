package androidx.databinding;

/**
 * Normally generated; empty because no binding adapter here is an instance method.
 */
public interface DataBindingComponent {
}
