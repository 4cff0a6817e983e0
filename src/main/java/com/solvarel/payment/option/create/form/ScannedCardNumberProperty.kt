/*
 * A property reference, usable wherever a KProperty1 is expected, that reads scannedCardNumber
 * from a ScannedCardNumber action. get casts its receiver, so any other receiver throws
 * ClassCastException.
 */
package com.solvarel.payment.option.create.form

import com.solvarel.payment.option.create.form.CardFormAction.ScannedCardNumber
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Reference to ScannedCardNumber::scannedCardNumber
internal object ScannedCardNumberProperty : PropertyReference1() {
    override fun get(receiver: Any?) = (receiver as ScannedCardNumber).scannedCardNumber
    override val name: String get() = "scannedCardNumber"
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ScannedCardNumber::class.java)
    /**
     * This is the JVM descriptor of the getter: it takes no arguments and returns
     * java.lang.String.
     */
    override fun getSignature(): String = "getScannedCardNumber()Ljava/lang/String;"
}
