/*
 * Pairs a current step number with a total step count.
 */
package com.zensavan.coinscenter.ui.components

data class StepModel(val currentStep: Int, val totalSteps: Int)
