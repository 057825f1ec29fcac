package lib.inject.android.viewmodel.ext.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object ViewModelUtils {
    /**
     * The owner's view model of [clazz], built by Koin from its declaration.
     */
    fun <T : ViewModel> obtainViewModel(
        owner: LifecycleOwner,
        clazz: KClass<T>,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?,
    ): T = owner.getViewModel(clazz, qualifier, parameters)
}
