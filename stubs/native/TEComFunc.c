/* Stand-in for the engine's native library libTEComFunc: TupManager loads it by name at start.
 * The real library ships with the native engine, which this project does not rebuild; this one holds
 * only what the SDK calls of it: dorranex.TEComFunc.getFileList, which lists a folder for real. */
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <jni.h>

/* JNI_VERSION_1_6, the version this library asks of the Java VM. */
jint JNI_OnLoad(JavaVM *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}

/* dorranex.TEComFunc.getFileList: the names of the files in a folder, one per line, or null when
 * the folder cannot be read. */
JNIEXPORT jstring JNICALL Java_dorranex_TEComFunc_getFileList(JNIEnv *env, jobject self, jstring folder)
{
    (void) self;
    if (folder == NULL) {
        return NULL;
    }
    const char *path = (*env)->GetStringUTFChars(env, folder, NULL);
    if (path == NULL) {
        return NULL;
    }
    DIR *dir = opendir(path);
    (*env)->ReleaseStringUTFChars(env, folder, path);
    if (dir == NULL) {
        return NULL;
    }
    char *list = NULL;
    size_t length = 0;
    FILE *out = open_memstream(&list, &length);
    struct dirent *entry;
    while (out != NULL && (entry = readdir(dir)) != NULL) {
        if (strcmp(entry->d_name, ".") != 0 && strcmp(entry->d_name, "..") != 0) {
            fprintf(out, "%s\n", entry->d_name);
        }
    }
    closedir(dir);
    if (out == NULL || fclose(out) != 0) {
        free(list);
        return NULL;
    }
    jstring result = (*env)->NewStringUTF(env, list);
    free(list);
    return result;
}
