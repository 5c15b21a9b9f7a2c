package app.privomex

/**
 * Base of the app's use cases (balance, config, super odd, TJK list, predefined coupon play): each
 * wraps repository calls into the flow its screens collect.
 */
abstract class UseCase
