package androidx.databinding;

/**
 * Generated into every data-binding app by the data-binding compiler; this app declares no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
