package app.privomex

/**
 * Base of the app's use cases (balance, config, super odd, predefined coupons): each one reads its
 * repositories through a single suspend entry point and hands its screens a flow.
 */
abstract class UseCase
