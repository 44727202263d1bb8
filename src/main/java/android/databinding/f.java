package android.databinding;

/**
 * The component type the mapper e takes; the bindings it builds take it as a DataBindingComponent.
 */
interface f extends DataBindingComponent {
}
