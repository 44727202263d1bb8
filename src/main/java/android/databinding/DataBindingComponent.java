package android.databinding;

/**
 * The component that DataBindingUtil hands to each binding. The app's layouts use no binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
