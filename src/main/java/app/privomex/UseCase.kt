package app.privomex

/**
 * Base of the app's use cases: each one joins repository calls into the one operation that its
 * view models call (balance label, super-odd status, TJK list, config, privomex play) and gives
 * its result as a flow.
 */
abstract class UseCase
