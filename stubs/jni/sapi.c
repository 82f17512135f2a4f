/*
 * Stand-in for the sign-in SDK's native client (libsapi.so), which is not shipped here. It serves
 * the native methods of com.baidu.sapi2.BusinessExecutor that the app reaches, with plain local
 * rules instead of a sign-in service:
 * - an empty account fails (code 1), a password shorter than six characters fails (code 4);
 * - the third failure for an account asks for a verify code (needvcode 1, a fresh vcodestr), and
 *   so does every later attempt without a code for the current vcodestr (code 257);
 * - otherwise the login succeeds (code 0) with uid, bduss, ptoken and stoken made from the account;
 * - the verify image is a small solid-colour BMP; logout answers code 0 echoing its tokens.
 * Every answer goes synchronously, on the calling thread, to BusinessExecutor.onNativeCallBack.
 * The other declared natives (sms, register, suggest, fill uname, loga, cancel, crypt type,
 * timeout) are not implemented: nothing in the app reaches them.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define MAX_ACCOUNTS 64
#define NEED_VCODE 3

struct account {
    char name[128];
    int failures;
    char vcodestr[32];
};

static struct account accounts[MAX_ACCOUNTS];
static int account_count = 0;
static unsigned int serial = 0;

static void callback(JNIEnv *env, jobject thiz, int type, int code, jobject cb, jobject result) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID mid = (*env)->GetMethodID(env, cls, "onNativeCallBack",
            "(IILcom/baidu/sapi2/SapiCallBack;Ljava/lang/Object;)V");
    (*env)->CallVoidMethod(env, thiz, mid, type, code, cb, result);
}

static void callback_json(JNIEnv *env, jobject thiz, int type, int code, jobject cb, const char *json) {
    callback(env, thiz, type, code, cb, (*env)->NewStringUTF(env, json));
}

/* Copies a Java string into buf ("" for null), truncating to size. */
static void get_string(JNIEnv *env, jstring s, char *buf, size_t size) {
    buf[0] = 0;
    if (s != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, s, chars);
    }
}

/* Writes s as a JSON string literal body (no quotes) into out. */
static void json_escape(const char *s, char *out, size_t size) {
    size_t n = 0;
    for (; *s && n + 7 < size; s++) {
        unsigned char c = (unsigned char) *s;
        if (c == '"' || c == '\\') {
            out[n++] = '\\';
            out[n++] = c;
        } else if (c < 0x20) {
            n += sprintf(out + n, "\\u%04x", c);
        } else {
            out[n++] = c;
        }
    }
    out[n] = 0;
}

static unsigned int hash(const char *s, unsigned int seed) {
    unsigned int h = 2166136261u ^ seed;
    for (; *s; s++) {
        h = (h ^ (unsigned char) *s) * 16777619u;
    }
    return h;
}

static struct account *find_account(const char *name) {
    int i;
    for (i = 0; i < account_count; i++) {
        if (strcmp(accounts[i].name, name) == 0) {
            return &accounts[i];
        }
    }
    /* When the table is full the oldest slot is reused. */
    if (account_count < MAX_ACCOUNTS) {
        i = account_count++;
    } else {
        i = 0;
    }
    memset(&accounts[i], 0, sizeof(accounts[i]));
    snprintf(accounts[i].name, sizeof(accounts[i].name), "%s", name);
    return &accounts[i];
}

static void fresh_vcodestr(struct account *a) {
    snprintf(a->vcodestr, sizeof(a->vcodestr), "vc%08x%04x", (unsigned int) time(NULL), ++serial & 0xffff);
}

JNIEXPORT jboolean JNICALL Java_com_baidu_sapi2_BusinessExecutor_nativeInit(JNIEnv *env, jobject thiz,
        jint envType, jstring imei, jstring tpl, jstring appId, jstring signKey, jstring certDir) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_baidu_sapi2_BusinessExecutor_nativeDestroy(JNIEnv *env, jobject thiz) {
    account_count = 0;
}

JNIEXPORT jboolean JNICALL Java_com_baidu_sapi2_BusinessExecutor_nativeSetProxyName(JNIEnv *env, jobject thiz,
        jstring host, jint port) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_baidu_sapi2_BusinessExecutor_nativeLogin(JNIEnv *env, jobject thiz,
        jobject cb, jboolean isPhone, jstring account, jstring password, jstring vcodeStr, jstring verifyCode) {
    char name[128], pwd[128], vstr[32], vcode[32], uname[800], json[1200];
    struct account *a;
    unsigned int h;

    get_string(env, account, name, sizeof(name));
    get_string(env, password, pwd, sizeof(pwd));
    get_string(env, vcodeStr, vstr, sizeof(vstr));
    get_string(env, verifyCode, vcode, sizeof(vcode));
    if (name[0] == 0) {
        callback_json(env, thiz, 0, 1, cb, "{\"needvcode\":0}");
        return JNI_TRUE;
    }
    a = find_account(name);

    if (a->failures >= NEED_VCODE && (vcode[0] == 0 || strcmp(vstr, a->vcodestr) != 0)) {
        fresh_vcodestr(a);
        snprintf(json, sizeof(json), "{\"needvcode\":1,\"vcodestr\":\"%s\"}", a->vcodestr);
        callback_json(env, thiz, 0, 257, cb, json);
        return JNI_TRUE;
    }
    if (strlen(pwd) < 6) {
        a->failures++;
        if (a->failures >= NEED_VCODE) {
            fresh_vcodestr(a);
            snprintf(json, sizeof(json), "{\"needvcode\":1,\"vcodestr\":\"%s\"}", a->vcodestr);
        } else {
            snprintf(json, sizeof(json), "{\"needvcode\":0}");
        }
        callback_json(env, thiz, 0, 4, cb, json);
        return JNI_TRUE;
    }

    a->failures = 0;
    a->vcodestr[0] = 0;
    h = hash(name, 0);
    json_escape(name, uname, sizeof(uname));
    snprintf(json, sizeof(json),
            "{\"needvcode\":0,\"uname\":\"%s\",\"uid\":\"%u\",\"email\":\"\",\"weakpass\":0,"
            "\"bduss\":\"%08x%08x\",\"ptoken\":\"p%08x\",\"stoken\":\"s%08x\",\"auth\":\"\"}",
            uname, h, h, hash(name, 1), hash(name, 2), hash(name, 3));
    callback_json(env, thiz, 0, 0, cb, json);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_baidu_sapi2_BusinessExecutor_nativeGetVerifyImg(JNIEnv *env, jobject thiz,
        jobject cb, jstring vcodeStr) {
    /* A 60x24 24-bit BMP of one colour; rows of 180 bytes need no padding. */
    enum { W = 60, H = 24, SIZE = 54 + W * H * 3 };
    unsigned char bmp[SIZE];
    char vstr[32];
    jbyteArray result;
    int i;

    get_string(env, vcodeStr, vstr, sizeof(vstr));
    if (vstr[0] == 0) {
        callback(env, thiz, 4, 257, cb, NULL);
        return JNI_TRUE;
    }
    memset(bmp, 0, 54);
    bmp[0] = 'B';
    bmp[1] = 'M';
    bmp[2] = SIZE & 0xff;
    bmp[3] = (SIZE >> 8) & 0xff;
    bmp[10] = 54;
    bmp[14] = 40;
    bmp[18] = W;
    bmp[22] = H;
    bmp[26] = 1;
    bmp[28] = 24;
    for (i = 54; i < SIZE; i += 3) {
        bmp[i] = 0x40;      /* blue */
        bmp[i + 1] = 0xa0;  /* green */
        bmp[i + 2] = 0xe0;  /* red */
    }
    result = (*env)->NewByteArray(env, SIZE);
    (*env)->SetByteArrayRegion(env, result, 0, SIZE, (const jbyte *) bmp);
    callback(env, thiz, 4, 0, cb, result);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_baidu_sapi2_BusinessExecutor_nativeLogout(JNIEnv *env, jobject thiz,
        jobject cb, jstring bduss, jstring ptoken, jstring stoken) {
    char b[256], p[256], s[256], eb[300], ep[300], es[300], json[1024];

    get_string(env, bduss, b, sizeof(b));
    get_string(env, ptoken, p, sizeof(p));
    get_string(env, stoken, s, sizeof(s));
    json_escape(b, eb, sizeof(eb));
    json_escape(p, ep, sizeof(ep));
    json_escape(s, es, sizeof(es));
    snprintf(json, sizeof(json), "{\"uid\":\"\",\"username\":\"\",\"bduss\":\"%s\",\"ptoken\":\"%s\",\"stoken\":\"%s\"}",
            eb, ep, es);
    callback_json(env, thiz, 6, 0, cb, json);
    return JNI_TRUE;
}
