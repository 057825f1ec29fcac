/*
 * Builds five Koin bean definitions, one per service class, and adds them to the Module passed to
 * invoke. Each one follows the same four steps: create a BeanDefinition keyed by the class, attach
 * a no-argument constructor lambda, set its kind, then declare it with fixed options.
 */
package app.di.modules

import app.core.services.PrimaryDefinitionFactory
import app.core.services.QuaternaryDefinitionFactory
import app.core.services.TertiaryDefinitionFactory
import app.core.services.common.SecondaryDefinitionFactory
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module

// Body of the Koin module: registers each service as a singleton.
object ModuleDefinitions : (Module) -> Unit {
    override fun invoke(module: Module) {
        // No constructor takes arguments, so the order of these registrations does not affect
        // building the instances.
        // Null qualifier and scope: one unqualified definition, looked up by type alone.
        val beanDefinition = BeanDefinition<SecondaryDefinitionFactory>(null, null, SecondaryDefinitionFactory::class)
        // The lambda runs only when the container first resolves this type, not during
        // registration.
        beanDefinition.definition = { SecondaryDefinitionFactory() }
        // Kind.Single makes the container keep the first instance and hand that same object to
        // every later lookup.
        beanDefinition.kind = Kind.Single
        // Options(false, false) turns off both eager creation at start and overriding an existing
        // definition of the same type.
        module.declareDefinition(beanDefinition, Options(false, false))
        val beanDefinition2 = BeanDefinition<PrimaryDefinitionFactory>(null, null, PrimaryDefinitionFactory::class)
        beanDefinition2.definition = { PrimaryDefinitionFactory() }
        beanDefinition2.kind = Kind.Single
        module.declareDefinition(beanDefinition2, Options(false, false))
        val beanDefinition3 = BeanDefinition<TertiaryDefinitionFactory>(null, null, TertiaryDefinitionFactory::class)
        beanDefinition3.definition = { TertiaryDefinitionFactory() }
        beanDefinition3.kind = Kind.Single
        module.declareDefinition(beanDefinition3, Options(false, false))
        // ServiceProvider lives in this package, so it needs no import.
        val beanDefinition4 = BeanDefinition<ServiceProvider>(null, null, ServiceProvider::class)
        beanDefinition4.definition = { ServiceProvider() }
        beanDefinition4.kind = Kind.Single
        module.declareDefinition(beanDefinition4, Options(false, false))
        val beanDefinition5 = BeanDefinition<QuaternaryDefinitionFactory>(null, null, QuaternaryDefinitionFactory::class)
        beanDefinition5.definition = { QuaternaryDefinitionFactory() }
        beanDefinition5.kind = Kind.Single
        module.declareDefinition(beanDefinition5, Options(false, false))
    }
}
