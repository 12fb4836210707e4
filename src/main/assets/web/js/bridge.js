/*
 * The same bridge as SHJSBridge.js, for pages that load it by script tag: BaseWebActivity serves
 * this file for any page URL ending in bridge.js (handleResource), before it injects
 * SHJSBridge.js, which then finds window.SHJSBridge and leaves it as it is.
 * A message is {requestId, responseId, name, content}; see SHJSBridge.js.
 */
(function () {
    if (window.SHJSBridge) {
        return;
    }
    var nextRequestId = 1;
    var handlers = {};
    var waiting = {};

    function send(name, content, responseId, onAnswer) {
        var message = {
            requestId: nextRequestId++,
            responseId: responseId || 0,
            name: name,
            content: content === undefined ? {} : content
        };
        if (onAnswer) {
            waiting[message.requestId] = { name: name, onAnswer: onAnswer };
        }
        if (window.jsBridgeOperator) {
            window.jsBridgeOperator.messageFromWeb(JSON.stringify(message));
        }
        return message.requestId;
    }

    function receive(message) {
        if (typeof message === 'string') {
            message = JSON.parse(message);
        }
        /* getUserInfo answers with the page's requestId, the other answers with responseId */
        var id = waiting[message.responseId] ? message.responseId : message.requestId;
        var answer = waiting[id];
        if (answer && answer.name === message.name) {
            delete waiting[id];
            answer.onAnswer(message.content, message);
            return;
        }
        if (message.responseId) {
            return;
        }
        var handler = handlers[message.name];
        if (handler) {
            handler(message.content, message);
        }
    }

    window.SHJSBridge = {
        send: send,
        on: function (name, handler) {
            handlers[name] = handler;
        }
    };
    window.__inject__native_message__send__ = receive;
    window.__inject__native_message__send__new__ = receive;
    /* the native back key: the page has nothing of its own to close, so the native side goes back */
    window.WX_GO_BACK = function () {
        send('closePage', {});
    };
})();
