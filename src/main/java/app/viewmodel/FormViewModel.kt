package app.viewmodel

/**
 * The view model type that form layouts (DialogFormBinding, InputFormBinding) take as their
 * viewModel variable; the screens of those forms extend it.
 */
abstract class FormViewModel : BaseViewModel()
