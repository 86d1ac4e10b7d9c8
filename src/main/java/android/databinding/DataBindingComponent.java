package android.databinding;

/**
 * The component interface a data binding build generates for binding adapters held by instance.
 * This app's adapters are all static, so it declares nothing; ViewDataBinding and
 * DataBindingUtil only pass it along (null by default).
 */
public interface DataBindingComponent {
}
