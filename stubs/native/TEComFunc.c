/* Stand-in for the engine's native library libTEComFunc: TupManager loads it by name at start.
 * The real library ships with the native engine, which this project does not rebuild; this one holds
 * only what the SDK calls of it: dorranex.TEComFunc.getFileList, which lists a folder for real. */
#include <dirent.h>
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
    DIR *dir = path == NULL ? NULL : opendir(path);
    if (path != NULL) {
        (*env)->ReleaseStringUTFChars(env, folder, path);
    }
    if (dir == NULL) {
        return NULL;
    }
    size_t length = 0, size = 256;
    char *list = malloc(size);
    struct dirent *entry;
    while (list != NULL && (entry = readdir(dir)) != NULL) {
        if (strcmp(entry->d_name, ".") == 0 || strcmp(entry->d_name, "..") == 0) {
            continue;
        }
        size_t nameLength = strlen(entry->d_name);
        while (length + nameLength + 2 > size) {
            size *= 2;
        }
        char *grown = realloc(list, size);
        if (grown == NULL) {
            free(list);
        }
        list = grown;
        if (list != NULL) {
            memcpy(list + length, entry->d_name, nameLength);
            length += nameLength;
            list[length++] = '\n';
        }
    }
    closedir(dir);
    if (list == NULL) {
        return NULL;
    }
    list[length] = '\0';
    jstring result = (*env)->NewStringUTF(env, list);
    free(list);
    return result;
}
