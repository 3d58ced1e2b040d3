// Stand-in for the OneSignal push SDK.
package language;

/**
 * Tells the language the push SDK should use.
 */
public interface LanguageSource {
    String getLanguage();
}
