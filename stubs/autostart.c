/*
 * Stand-in for the native AutoStart library (libAutoStart.so) that poker.jni.autostart.AutoStartHandler
 * loads: the real one lists the poker clients' table windows. This one reads the poker-client
 * stand-in's window-title list, $CARDDESK_CLIENT_DIR/windows.txt (default stubs/client/windows.txt
 * under the working directory), one "site:title" line per window, site being prima, stars or party.
 * A getNrOf...Wnds call chooses the site whose windows setActivePrimaWnd and getPrimaWndName then
 * index. The Maven build compiles it into target/native.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char site[16] = "prima";
static int active = 0;

/* Counts the lines of the current site; copies the title of line number want into out. */
static int scan(int want, char *out, size_t n) {
    const char *dir = getenv("CARDDESK_CLIENT_DIR");
    char path[4096], line[1024];
    size_t len = strlen(site);
    int count = 0;
    FILE *f;
    snprintf(path, sizeof path, "%s/windows.txt", dir ? dir : "stubs/client");
    f = fopen(path, "r");
    if (!f) return 0;
    while (fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        if (strncmp(line, site, len) == 0 && line[len] == ':') {
            if (count == want && out) {
                strncpy(out, line + len + 1, n - 1);
                out[n - 1] = 0;
            }
            count++;
        }
    }
    fclose(f);
    return count;
}

static jint count(const char *name) {
    strcpy(site, name);
    return scan(-1, NULL, 0);
}

JNIEXPORT jint JNICALL Java_poker_jni_autostart_AutoStartHandler_getNrOfPrimaWnds(JNIEnv *env, jobject obj) {
    return count("prima");
}

JNIEXPORT jint JNICALL Java_poker_jni_autostart_AutoStartHandler_getNrOfStarsWnds(JNIEnv *env, jobject obj) {
    return count("stars");
}

JNIEXPORT jint JNICALL Java_poker_jni_autostart_AutoStartHandler_getNrOfPartyWnds(JNIEnv *env, jobject obj) {
    return count("party");
}

JNIEXPORT void JNICALL Java_poker_jni_autostart_AutoStartHandler_setActivePrimaWnd(JNIEnv *env, jobject obj, jint index) {
    active = index;
}

JNIEXPORT jstring JNICALL Java_poker_jni_autostart_AutoStartHandler_getPrimaWndName(JNIEnv *env, jobject obj) {
    char name[1024] = "";
    scan(active, name, sizeof name);
    return (*env)->NewStringUTF(env, name);
}
