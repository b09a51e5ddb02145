/*
 * Empty class whose instance LoggerProvider holds as its module.
 */
package app.di.module;

public class AppModule2 {
}
