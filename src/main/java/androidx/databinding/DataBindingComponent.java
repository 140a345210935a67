package androidx.databinding;

/**
 * The app-level binding component the data-binding compiler normally generates for each app; the
 * runtime library refers to it without shipping it. The app's binding adapters are all static
 * (BindingAdapterMethods), so it declares no instance adapters.
 */
public interface DataBindingComponent {
}
